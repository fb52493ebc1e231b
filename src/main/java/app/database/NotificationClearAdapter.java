/*
 * Shared statement that empties the Notification table; the SharedSQLiteStatement base compiles it
 * from createQuery.
 */
package app.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
public class NotificationClearAdapter extends SharedSQLiteStatement {
  public NotificationClearAdapter(NotificationDaoImpl notificationDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // No WHERE clause and no arguments, so every notification row is removed.
    return "DELETE FROM Notification";
  }
}
