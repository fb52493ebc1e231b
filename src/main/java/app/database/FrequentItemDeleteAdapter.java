package app.database;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.g_2;

import app.model.FrequentItem;

@SuppressWarnings({"unchecked", "deprecation"})
public class FrequentItemDeleteAdapter extends b_2 {
  public FrequentItemDeleteAdapter(FrequentItemDao frequentItemDao, g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM `FrequentItem` WHERE `id` = ?";
  }

  @Override
  public void a(f_2 stmt, Object value) {
    stmt.a(1, ((FrequentItem) value).id);
  }
}
