/*
 * Maps FishRecord objects to FordoCategory rows and back. The insertion adapter binds a record's
 * three fields into an insert-or-replace statement, and getAllCategories reads every row into a
 * new list. Both work through the RoomDatabase passed to the constructor.
 */
package app.database;

import android.database.Cursor;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import app.model.FishRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FordoCategory rows: cat_id is FishRecord.catId, p_id FishRecord.pId.
 */
public class CategoryDaoImpl implements CategoryDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public CategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a record whose key clashes with a stored row overwrite that row
        // instead of failing. cat_id is bound as given, so the caller chooses it.
        return "INSERT OR REPLACE INTO `FordoCategory`(`cat_id`,`p_id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final FishRecord value = (FishRecord) entity;
        stmt.bindLong(1, value.catId);
        stmt.bindLong(2, value.pId);
        // A null name is bound as SQL NULL instead of being passed to bindString.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
      }
    };
  }

  public List<FishRecord> getAllCategories() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FordoCategory", 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<FishRecord> _result = new ArrayList<FishRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FishRecord _item = new FishRecord();
        _item.catId = _cursor.getInt(_cursorIndexOfCatId);
        _item.pId = _cursor.getInt(_cursorIndexOfPId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
