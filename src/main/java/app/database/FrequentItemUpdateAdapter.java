package app.database;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.g_2;

import app.model.FrequentItem;

@SuppressWarnings({"unchecked", "deprecation"})
public class FrequentItemUpdateAdapter extends b_2 {
  public FrequentItemUpdateAdapter(FrequentItemDao frequentItemDao, g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "UPDATE OR ABORT `FrequentItem` SET `id` = ?,`categoryId` = ?,`fordoCategoryId` = ?,`productId` = ?,`price` = ?,`image` = ?,`name` = ?,`weight` = ?,`weightClass` = ?,`brand` = ?,`madeInCountry` = ?,`frequency` = ?,`lastAddedDate` = ? WHERE `id` = ?";
  }

  @Override
  public void a(f_2 stmt, Object entity) {
    final FrequentItem value = (FrequentItem) entity;
    stmt.a(1, value.id);
    stmt.a(2, value.getCategoryId());
    stmt.a(3, value.getFordoCategoryId());
    if (value.productId == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.productId);
    }
    stmt.a(5, value.getPrice());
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
    stmt.a(12, value.frequency);
    if (value.lastAddedDate == null) {
      stmt.a(13);
    } else {
      stmt.a(13, value.lastAddedDate);
    }
    stmt.a(14, value.id);
  }
}
