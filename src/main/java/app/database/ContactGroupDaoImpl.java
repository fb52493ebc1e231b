package app.database;

import android.database.Cursor;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;
import a.a.c.b.i_2;
import a.a.c.b.j_2;

import app.model.ContactGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FordoContactGroup rows.
 */
public class ContactGroupDaoImpl extends ContactGroupDaoBase {
  public final g_2 database;

  public final c_2 insertAdapter;

  public final b_2 deleteAdapter;

  public final j_2 clearStatement;

  public ContactGroupDaoImpl(g_2 database) {
    this.database = database;
    this.insertAdapter = new c_2(database) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `FordoContactGroup`(`id`,`group_id`,`owner_name`,`owner_number`,`group_name`,`names`,`numbers`,`created`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, Object entity) {
        final ContactGroup value = (ContactGroup) entity;
        stmt.a(1, value.id);
        String[] texts = {value.groupId, value.ownerName, value.ownerNumber, value.groupName, value.names, value.numbers, value.created};
        for (int i = 0; i < texts.length; i++) {
          if (texts[i] == null) {
            stmt.a(i + 2);
          } else {
            stmt.a(i + 2, texts[i]);
          }
        }
      }
    };
    this.deleteAdapter = new b_2(database) {
      @Override
      public String c() {
        return "DELETE FROM `FordoContactGroup` WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, Object entity) {
        stmt.a(1, ((ContactGroup) entity).id);
      }
    };
    this.clearStatement = new j_2(database) {
      @Override
      public String c() {
        return "DELETE FROM FordoContactGroup";
      }
    };
  }

  @Override
  public List<ContactGroup> getAllContactGroups() {
    final i_2 _statement = i_2.a("SELECT * FROM FordoContactGroup", 0);
    final Cursor _cursor = database.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("owner_name");
      final int _cursorIndexOfOwnerNumber = _cursor.getColumnIndexOrThrow("owner_number");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfNames = _cursor.getColumnIndexOrThrow("names");
      final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final List<ContactGroup> _result = new ArrayList<ContactGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactGroup _item = new ContactGroup();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        _item.ownerNumber = _cursor.getString(_cursorIndexOfOwnerNumber);
        _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        _item.names = _cursor.getString(_cursorIndexOfNames);
        _item.numbers = _cursor.getString(_cursorIndexOfNumbers);
        _item.created = _cursor.getString(_cursorIndexOfCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public long[] insertAll(List<ContactGroup> list) {
    database.b();
    try {
      long[] ids = insertAdapter.a(list);
      database.i();
      return ids;
    } finally {
      database.d();
    }
  }

  @Override
  public void insertAllInTransaction(List<ContactGroup> list) {
    database.b();
    try {
      final f_2 _stmt = clearStatement.a();
      try {
        ((a.a.c.a.a.g_2) _stmt).a();
      } finally {
        clearStatement.a(_stmt);
      }
      long[] ids = insertAdapter.a(list);
      // The groups keep their new row ids, so a later delete finds them.
      for (int i = 0; i < ids.length; i++) {
        list.get(i).id = ids[i];
      }
      database.i();
    } finally {
      database.d();
    }
  }
}
