package app.database;

import a.a.c.a.f_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;

import app.model.SearchProduct;

@SuppressWarnings("unchecked")
public class SearchProductInsertAdapter extends c_2 {
  public SearchProductInsertAdapter(SearchProductDaoImpl searchProductDao, g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `SearchProduct`(`id`,`categoryId`,`fordoCategoryId`,`product_id`,`price`,`image`,`name`,`weight`,`weightClass`,`brand`,`madeInCountry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void a(f_2 stmt, Object entity) {
    final SearchProduct value = (SearchProduct) entity;
    stmt.a(1, value.getId());
    stmt.a(2, value.categoryId);
    stmt.a(3, value.fordoCategoryId);
    if (value.productId == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.productId);
    }
    stmt.a(5, value.price);
    if (value.image == null) {
      stmt.a(6);
    } else {
      stmt.a(6, value.image);
    }
    if (value.name == null) {
      stmt.a(7);
    } else {
      stmt.a(7, value.name);
    }
    if (value.weight == null) {
      stmt.a(8);
    } else {
      stmt.a(8, value.weight);
    }
    if (value.weightClass == null) {
      stmt.a(9);
    } else {
      stmt.a(9, value.weightClass);
    }
    if (value.brand == null) {
      stmt.a(10);
    } else {
      stmt.a(10, value.brand);
    }
    if (value.madeInCountry == null) {
      stmt.a(11);
    } else {
      stmt.a(11, value.madeInCountry);
    }
  }
}
