/*
 * Converts ContactRecord objects to FordoContact rows and back. The insert adapter writes a
 * record's id, name and phone with insert-or-replace, and getAllContacts loads every stored row
 * into a fresh list, one record per row.
 */
package app.database;

import android.database.Cursor;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import app.model.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FordoContact rows: id is ContactRecord.contactId, number ContactRecord.phone.
 */
public class ContactDaoImpl implements ContactDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public ContactDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, which lets the database pick the row id. Any
        // other id is written as given and replaces a row it clashes with.
        return "INSERT OR REPLACE INTO `FordoContact`(`id`,`name`,`number`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final ContactRecord value = (ContactRecord) entity;
        // The id is read through getContactId here, while getAllContacts sets the contactId field
        // directly.
        stmt.bindLong(1, value.getContactId());
        // A null name or phone is bound as SQL NULL.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.phone == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phone);
        }
      }
    };
  }

  public List<ContactRecord> getAllContacts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FordoContact", 0);
    final Cursor _cursor = database.query(_statement);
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
      // This runs whether the loop ends normally or a missing column makes getColumnIndexOrThrow
      // throw, so the cursor is always closed and the pooled query released.
      _cursor.close();
      _statement.release();
    }
  }
}
