package app.database;

import android.database.Cursor;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;
import a.a.c.b.i_2;
import a.a.c.b.j_2;

import app.model.GroupRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FordoChat rows. GroupRecord keeps the columns as groupId (id), description
 * (chatwith), color (msg), icon (isSender), groupName (msgTime), archived (read), timestamp
 * (priority) and owner (imgString).
 */
public class ChatDaoImpl implements ChatDao {
  public final g_2 database;

  public final c_2 insertAdapter;

  public final b_2 updateAdapter;

  public final j_2 deleteMessageStatement;

  public ChatDaoImpl(g_2 database) {
    this.database = database;
    this.insertAdapter = new c_2(database) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `FordoChat`(`id`,`chatwith`,`msg`,`isSender`,`msgTime`,`read`,`priority`,`imgString`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, Object entity) {
        bindChat(stmt, (GroupRecord) entity);
      }
    };
    this.updateAdapter = new b_2(database) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `FordoChat` SET `id` = ?,`chatwith` = ?,`msg` = ?,`isSender` = ?,`msgTime` = ?,`read` = ?,`priority` = ?,`imgString` = ? WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, Object entity) {
        final GroupRecord value = (GroupRecord) entity;
        bindChat(stmt, value);
        stmt.a(9, value.groupId);
      }
    };
    this.deleteMessageStatement = new j_2(database) {
      @Override
      public String c() {
        return "DELETE FROM FordoChat WHERE chatwith = ?";
      }
    };
  }

  static void bindChat(f_2 stmt, GroupRecord value) {
    stmt.a(1, value.groupId);
    if (value.description == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.description);
    }
    if (value.color == null) {
      stmt.a(3);
    } else {
      stmt.a(3, value.color);
    }
    if (value.icon == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.icon);
    }
    if (value.groupName == null) {
      stmt.a(5);
    } else {
      stmt.a(5, value.groupName);
    }
    stmt.a(6, value.archived ? 1 : 0);
    stmt.a(7, value.timestamp);
    if (value.owner == null) {
      stmt.a(8);
    } else {
      stmt.a(8, value.owner);
    }
  }

  public List<GroupRecord> getAllChats() {
    final i_2 _statement = i_2.a("SELECT * FROM FordoChat", 0);
    final Cursor _cursor = database.a(_statement);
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
      _statement.b();
    }
  }
}
