package app.database;

import android.database.Cursor;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

import app.model.GroupRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FordoChat rows. GroupRecord keeps the columns as groupId (id), description
 * (chatwith), color (msg), icon (isSender), groupName (msgTime), archived (read), timestamp
 * (priority) and owner (imgString).
 */
public class ChatDaoImpl implements ChatDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public final SharedSQLiteStatement deleteMessageStatement;

  public ChatDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FordoChat`(`id`,`chatwith`,`msg`,`isSender`,`msgTime`,`read`,`priority`,`imgString`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        bindChat(stmt, (GroupRecord) entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FordoChat` SET `id` = ?,`chatwith` = ?,`msg` = ?,`isSender` = ?,`msgTime` = ?,`read` = ?,`priority` = ?,`imgString` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final GroupRecord value = (GroupRecord) entity;
        bindChat(stmt, value);
        stmt.bindLong(9, value.groupId);
      }
    };
    this.deleteMessageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM FordoChat WHERE chatwith = ?";
      }
    };
  }

  static void bindChat(SupportSQLiteStatement stmt, GroupRecord value) {
    stmt.bindLong(1, value.groupId);
    if (value.description == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.description);
    }
    if (value.color == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.color);
    }
    if (value.icon == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.icon);
    }
    if (value.groupName == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.groupName);
    }
    stmt.bindLong(6, value.archived ? 1 : 0);
    stmt.bindLong(7, value.timestamp);
    if (value.owner == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.owner);
    }
  }

  public List<GroupRecord> getAllChats() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FordoChat", 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("chatwith");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("msg");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("isSender");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfArchived = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("imgString");
      final List<GroupRecord> _result = new ArrayList<GroupRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupRecord _item = new GroupRecord();
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.color = _cursor.getString(_cursorIndexOfColor);
        _item.icon = _cursor.getString(_cursorIndexOfIcon);
        _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        _item.archived = _cursor.getInt(_cursorIndexOfArchived) != 0;
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.owner = _cursor.getString(_cursorIndexOfOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
