package app.database;

import android.database.Cursor;

import a.a.c.a.f_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;
import a.a.c.b.i_2;

import app.model.FishRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes FordoCategory rows: cat_id is FishRecord.stage, p_id FishRecord.age.
 */
public class CategoryDaoImpl implements CategoryDao {
  public final g_2 database;

  public final c_2 insertionAdapter;

  public CategoryDaoImpl(g_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2(database) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `FordoCategory`(`cat_id`,`p_id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void a(f_2 stmt, Object entity) {
        final FishRecord value = (FishRecord) entity;
        stmt.a(1, value.stage);
        stmt.a(2, value.age);
        if (value.name == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.name);
        }
      }
    };
  }

  public List<FishRecord> getAllCategories() {
    final i_2 _statement = i_2.a("SELECT * FROM FordoCategory", 0);
    final Cursor _cursor = database.a(_statement);
    try {
      final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("p_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<FishRecord> _result = new ArrayList<FishRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FishRecord _item = new FishRecord();
        _item.stage = _cursor.getInt(_cursorIndexOfCatId);
        _item.age = _cursor.getInt(_cursorIndexOfPId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }
}
