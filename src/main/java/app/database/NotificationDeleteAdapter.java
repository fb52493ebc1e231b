/*
 * Delete statement adapter that removes the one Notification row whose id matches the
 * ProfileRecord passed to bind.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.ProfileRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public class NotificationDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public NotificationDeleteAdapter(NotificationDaoImpl notificationDao,
      RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `Notification` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    // Only the id matters; the record's other fields are ignored, and a value that is not a
    // ProfileRecord fails the cast.
    stmt.bindLong(1, ((ProfileRecord) value).id);
  }
}
