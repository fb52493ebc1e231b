/*
 * Persists ContactGroup records in FordoContactGroup. Inserts go through one insert-or-replace
 * adapter, either on their own in insertAll or after a full clear in insertAllInTransaction. The
 * second path replaces the whole table and writes the new row ids back into the list. A delete
 * adapter removes single groups by id, and getAllContactGroups reads every row into new objects.
 */
package app.database;

import android.database.Cursor;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

import app.model.ContactGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FordoContactGroup rows.
 */
public class ContactGroupDaoImpl extends ContactGroupDaoBase {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  public final SharedSQLiteStatement clearStatement;

  public ContactGroupDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so new groups get an id chosen by the database. A
        // non-zero id is kept and overwrites a clashing row.
        return "INSERT OR REPLACE INTO `FordoContactGroup`(`id`,`group_id`,`owner_name`,`owner_number`,`group_name`,`names`,`numbers`,`created`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final ContactGroup value = (ContactGroup) entity;
        stmt.bindLong(1, value.id);
        // The seven text fields are listed in column order, so texts[i] binds to slot i + 2:
        // groupId goes to slot 2 and created to slot 8, after the id in slot 1.
        String[] texts = {value.groupId, value.ownerName, value.ownerNumber, value.groupName, value.names, value.numbers, value.created};
        for (int i = 0; i < texts.length; i++) {
          if (texts[i] == null) {
            stmt.bindNull(i + 2);
          } else {
            stmt.bindString(i + 2, texts[i]);
          }
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FordoContactGroup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        // Only the id is bound; the delete ignores the group's other fields.
        stmt.bindLong(1, ((ContactGroup) entity).id);
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM FordoContactGroup";
      }
    };
  }

  @Override
  public List<ContactGroup> getAllContactGroups() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FordoContactGroup", 0);
    final Cursor _cursor = database.query(_statement);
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
      _statement.release();
    }
  }

  @Override
  public long[] insertAll(List<ContactGroup> list) {
    // The batch runs in its own transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every insert of the list.
    database.beginTransaction();
    try {
      // The returned ids follow the list order, one per group.
      long[] ids = insertAdapter.insertAndReturnIdsArray(list);
      database.setTransactionSuccessful();
      return ids;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAllInTransaction(List<ContactGroup> list) {
    database.beginTransaction();
    try {
      // Clearing first makes the list the table's whole content. The statement is released in
      // finally so the shared statement can be reused.
      final SupportSQLiteStatement _stmt = clearStatement.acquire();
      try {
        _stmt.executeUpdateDelete();
      } finally {
        clearStatement.release(_stmt);
      }
      // If this insert throws after the clear, the transaction is never marked successful, so the
      // deleted rows come back on endTransaction.
      long[] ids = insertAdapter.insertAndReturnIdsArray(list);
      // The groups keep their new row ids, so a later delete finds them.
      for (int i = 0; i < ids.length; i++) {
        list.get(i).id = ids[i];
      }
      // This is reached only after the clear, the insert and the id copy all succeed; otherwise
      // endTransaction undoes the clear.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
