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
    final String _sql = "SELECT * FROM Notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfRecordId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("topic");
      final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("seen");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("created");
      final List<ProfileRecord> _result = new ArrayList<ProfileRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileRecord _item;
        _item = new ProfileRecord();
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.id = _tmpRecordId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.sender = _tmpName;
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.topic = _tmpEmail;
        final String _tmpAvatarUrl;
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        _item.message = _tmpAvatarUrl;
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item.seen = _tmpActive;
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.created = _tmpNote;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
