/*
 * Stores chat messages as GroupRecord rows in FordoChat. One shared helper, bindChat, fills the
 * same eight column slots for both the insert-or-replace adapter and the update adapter; the
 * update adapter only adds the id for its WHERE clause. A third statement removes a whole
 * conversation, and getAllChats reads every row back with the same column mapping.
 */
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
 * Reads and writes FordoChat rows. GroupRecord keeps the columns under their own names, except
 * chatWith (chatwith) and timestamp (priority).
 */
public class ChatDaoImpl implements ChatDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Deletes every message of one chat; its single parameter is the chatwith value.
   */
  public final SharedSQLiteStatement deleteMessageStatement;

  public ChatDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a record that was never saved gets a row id chosen
        // by the database. A non-zero id is written as given and, because of OR REPLACE,
        // overwrites a row it clashes with.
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
        // SET id = ? takes the record's own id, and the ninth parameter repeats it for the WHERE
        // clause, so only that row changes. OR ABORT cancels this statement on a constraint
        // conflict.
        return "UPDATE OR ABORT `FordoChat` SET `id` = ?,`chatwith` = ?,`msg` = ?,`isSender` = ?,`msgTime` = ?,`read` = ?,`priority` = ?,`imgString` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final GroupRecord value = (GroupRecord) entity;
        bindChat(stmt, value);
        // Slot 9 is the WHERE id; slots 1 to 8 come from bindChat in the same order as the SET
        // list.
        stmt.bindLong(9, value.id);
      }
    };
    this.deleteMessageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM FordoChat WHERE chatwith = ?";
      }
    };
  }

  /**
   * Slot numbers follow the column order of both the insert and the update query, so a column
   * added to one query must be added here in the same place.
   */
  static void bindChat(SupportSQLiteStatement stmt, GroupRecord value) {
    stmt.bindLong(1, value.id);
    if (value.chatWith == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.chatWith);
    }
    if (value.msg == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.msg);
    }
    if (value.isSender == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.isSender);
    }
    if (value.msgTime == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.msgTime);
    }
    // read is stored as 1 or 0, and getAllChats turns any non-zero value back into true.
    stmt.bindLong(6, value.read ? 1 : 0);
    stmt.bindLong(7, value.timestamp);
    if (value.imgString == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.imgString);
    }
  }

  public List<GroupRecord> getAllChats() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FordoChat", 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChatWith = _cursor.getColumnIndexOrThrow("chatwith");
      final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
      final int _cursorIndexOfIsSender = _cursor.getColumnIndexOrThrow("isSender");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfImgString = _cursor.getColumnIndexOrThrow("imgString");
      final List<GroupRecord> _result = new ArrayList<GroupRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupRecord _item = new GroupRecord();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.chatWith = _cursor.getString(_cursorIndexOfChatWith);
        _item.msg = _cursor.getString(_cursorIndexOfMsg);
        _item.isSender = _cursor.getString(_cursorIndexOfIsSender);
        _item.msgTime = _cursor.getString(_cursorIndexOfMsgTime);
        _item.read = _cursor.getInt(_cursorIndexOfRead) != 0;
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.imgString = _cursor.getString(_cursorIndexOfImgString);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
