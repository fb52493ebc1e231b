package app.database;

import android.database.Cursor;

import a.a.c.a.f_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;
import a.a.c.b.i_2;

import app.model.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FordoContact rows: id is ContactRecord.contactId, number ContactRecord.phone.
 */
public class ContactDaoImpl implements ContactDao {
  public final g_2 database;

  public final c_2 insertAdapter;

  public ContactDaoImpl(g_2 database) {
    this.database = database;
    this.insertAdapter = new c_2(database) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `FordoContact`(`id`,`name`,`number`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void a(f_2 stmt, Object entity) {
        final ContactRecord value = (ContactRecord) entity;
        stmt.a(1, value.getContactId());
        if (value.name == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.name);
        }
        if (value.phone == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.phone);
        }
      }
    };
  }

  public List<ContactRecord> getAllContacts() {
    final i_2 _statement = i_2.a("SELECT * FROM FordoContact", 0);
    final Cursor _cursor = database.a(_statement);
    try {
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("number");
      final List<ContactRecord> _result = new ArrayList<ContactRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactRecord _item = new ContactRecord();
        _item.contactId = _cursor.getLong(_cursorIndexOfContactId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.phone = _cursor.getString(_cursorIndexOfPhone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }
}
