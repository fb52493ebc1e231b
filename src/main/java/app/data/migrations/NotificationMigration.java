/*
 * Room migration that adds the Notification table for the given version step; IF NOT EXISTS lets
 * it run on a database that already has the table without failing.
 */
package app.data.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

/**
 * Creates the Notification table.
 */
public final class NotificationMigration extends Migration {
  public NotificationMigration(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Only id and seen are NOT NULL; sender, topic, message and created may hold nulls.
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT"
            + " NULL, `sender` TEXT, `topic` TEXT, `message` TEXT, `seen` INTEGER NOT NULL,"
            + " `created` TEXT)");
  }
}
