package app.data.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

/**
 * Creates the FrequentItem table.
 */
public final class FrequentItemMigration extends Migration {
  public FrequentItemMigration(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  /**
   * IF NOT EXISTS makes a rerun on a database that already has FrequentItem a no-op, not an error.
   */
  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS `FrequentItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT"
            + " NULL, `categoryId` INTEGER NOT NULL, `fordoCategoryId` INTEGER NOT NULL,"
            + " `productId` TEXT, `price` REAL NOT NULL, `image` TEXT, `name` TEXT, `weight` TEXT,"
            + " `weightClass` TEXT, `brand` TEXT, `madeInCountry` TEXT, `frequency` INTEGER NOT"
            + " NULL, `lastAddedDate` TEXT)");
  }
}
