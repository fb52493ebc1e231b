/*
 * Insert statement adapter that writes a SearchProduct with insert-or-replace semantics, binding
 * eleven placeholders in the order of createQuery's column list.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.SearchProduct;

@SuppressWarnings("unchecked")
public class SearchProductInsertAdapter extends EntityInsertionAdapter {
  public SearchProductInsertAdapter(SearchProductDaoImpl searchProductDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif maps an id of 0 to NULL, so a product without an id is not written under key 0; OR
    // REPLACE deletes a row that conflicts on a unique key and inserts this one in its place.
    return "INSERT OR REPLACE INTO `SearchProduct`(`id`,`categoryId`,`fordoCategoryId`,`product_id`,`price`,`image`,`name`,`weight`,`weightClass`,`brand`,`madeInCountry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    final SearchProduct value = (SearchProduct) entity;
    // Slot numbers must follow the column list above; swapping two binds would store values in the
    // wrong columns without any error.
    stmt.bindLong(1, value.getId());
    // Integer category ids are widened to long for bindLong.
    stmt.bindLong(2, value.categoryId);
    stmt.bindLong(3, value.fordoCategoryId);
    // Each nullable string is bound as SQL NULL when absent, keeping null out of bindString.
    if (value.productId == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.productId);
    }
    // price is bound as a double, matching getDouble on the read side.
    stmt.bindDouble(5, value.price);
    if (value.image == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.image);
    }
    if (value.name == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.name);
    }
    if (value.weight == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.weight);
    }
    if (value.weightClass == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.weightClass);
    }
    if (value.brand == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.brand);
    }
    if (value.madeInCountry == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.madeInCountry);
    }
  }
}
