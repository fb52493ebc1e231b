package app.data.migrations;

/**
 * Creates the Notification table.
 */
public final class NotificationMigration extends a.a.c.b.a.a_2 {
  public NotificationMigration(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  /**
   * IF NOT EXISTS lets this run safely when Notification already exists. seen is NOT NULL, so
   * every insert must supply it.
   */
  @Override
  public void a(a.a.c.a.b_2 db) {
    ((a.a.c.a.a.b_2) db).b.execSQL(
        "CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT"
            + " NULL, `sender` TEXT, `topic` TEXT, `message` TEXT, `seen` INTEGER NOT NULL,"
            + " `created` TEXT)");
  }
}
