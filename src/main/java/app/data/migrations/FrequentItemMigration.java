package app.data.migrations;

/**
 * Creates the FrequentItem table.
 */
public final class FrequentItemMigration extends a.a.c.b.a.a_2 {
  public FrequentItemMigration(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  /**
   * IF NOT EXISTS makes a rerun on a database that already has FrequentItem a no-op, not an error.
   * db must be an a.a.c.a.a.b_2, or the cast throws.
   */
  @Override
  public void a(a.a.c.a.b_2 db) {
    ((a.a.c.a.a.b_2) db).b.execSQL(
        "CREATE TABLE IF NOT EXISTS `FrequentItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT"
            + " NULL, `categoryId` INTEGER NOT NULL, `fordoCategoryId` INTEGER NOT NULL,"
            + " `productId` TEXT, `price` REAL NOT NULL, `image` TEXT, `name` TEXT, `weight` TEXT,"
            + " `weightClass` TEXT, `brand` TEXT, `madeInCountry` TEXT, `frequency` INTEGER NOT"
            + " NULL, `lastAddedDate` TEXT)");
  }
}
