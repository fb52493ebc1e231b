/*
 * Insert statement adapter that writes a ProfileRecord into the Notification table, filling six
 * placeholders in the order of the column list.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.ProfileRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public class NotificationInsertAdapter extends EntityInsertionAdapter {
  public NotificationInsertAdapter(NotificationDaoImpl notificationDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, so a record with no id set is not stored under key 0; OR
    // REPLACE deletes any row that conflicts on a unique key before inserting this one.
    return "INSERT OR REPLACE INTO `Notification`(`id`,`sender`,`topic`,`message`,`seen`,`created`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    final ProfileRecord value = (ProfileRecord) entity;
    // Slot order must match the column list; swapping two binds would store values in the wrong
    // columns without any error.
    stmt.bindLong(1, value.id);
    // Absent strings are bound as SQL NULL, so null never reaches bindString.
    if (value.getSender() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getSender());
    }
    if (value.topic == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.topic);
    }
    if (value.message == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.message);
    }
    // The boolean is stored as 1 or 0; NotificationDaoImpl.getAll turns any nonzero value back
    // into true.
    stmt.bindLong(5, value.seen ? 1 : 0);
    if (value.created == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.created);
    }
  }
}
