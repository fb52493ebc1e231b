/*
 * Reads the Notification table into ProfileRecord objects. The constructor builds insert, delete
 * and clear statement adapters on the same database and keeps the insert adapter in a public
 * field. getAll acquires a pooled query, resolves each column index by name and copies every row
 * into a new record. It always closes the cursor and releases the query.
 */
package app.database;

import android.database.Cursor;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import app.model.ProfileRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class NotificationDaoImpl implements NotificationDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public NotificationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new NotificationInsertAdapter(this, database);
    new NotificationDeleteAdapter(this, database);
    new NotificationClearAdapter(this, database);
  }

  public List<ProfileRecord> getAll() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM Notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final Cursor _cursor = database.query(_statement);
    try {
      // Indexes are resolved once; a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfTopic = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("seen");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      // An empty table gives an empty list.
      final List<ProfileRecord> _result = new ArrayList<ProfileRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileRecord _item = new ProfileRecord();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.sender = _cursor.getString(_cursorIndexOfSender);
        _item.topic = _cursor.getString(_cursorIndexOfTopic);
        _item.message = _cursor.getString(_cursorIndexOfMessage);
        // seen is stored as an integer; any nonzero value reads as true, matching the 1 or 0
        // written by NotificationInsertAdapter.
        _item.seen = _cursor.getInt(_cursorIndexOfSeen) != 0;
        _item.created = _cursor.getString(_cursorIndexOfCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception, so the cursor never outlives the call and the query goes
      // back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
