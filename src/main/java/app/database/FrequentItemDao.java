/*
 * Room-style data access for the FrequentItem table. insertOrIncrement runs the inherited
 * insert-or-increment logic inside one database transaction. getByCategory and getAll each acquire
 * a pooled query, resolve column indexes by name and copy at most five rows, highest frequency
 * first, into new FrequentItem objects. Both then close the cursor and release the query in
 * finally. The constructor builds statement adapters on the same database and keeps the insert and
 * update ones in public fields.
 */
package app.database;

import android.database.Cursor;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import app.model.FrequentItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class FrequentItemDao extends FrequentItemDaoBase {
  // Shared Room database that runs every query and the transaction in this class.
  public final RoomDatabase database;

  // Insert statement adapter for FrequentItem rows, exposed to callers.
  public final EntityInsertionAdapter insertAdapter;

  // Update adapter whose bind rewrites every column of the row whose id matches the entity.
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public FrequentItemDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new FrequentItemInsertAdapter(this, database);
    new FrequentItemDeleteAdapter(this, database);
    this.updateAdapter = new FrequentItemUpdateAdapter(this, database);
  }

  // Wraps the base logic so the list is written as one unit: if the base call throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back every change made for the
  // list.
  @Override
  public void insertOrIncrement(List<FrequentItem> frequentItems) {
    database.beginTransaction();
    try {
      super.insertOrIncrement(frequentItems);
      database.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed on both normal return and exception.
      database.endTransaction();
    }
  }

  // Returns up to five items whose fordoCategoryId equals the argument; the categoryId column is
  // not filtered. Example: frequencies 9, 7, 7, 3, 2, 1 in one category give the first five rows,
  // the row with 1 is dropped, and the order between the two 7s is left to SQLite.
  @Override
  public List<FrequentItem> getByCategory(int fordoCategoryId) {
    // Pooled query with one bind slot; it must be released in finally so it goes back to Room's
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FrequentItem WHERE fordoCategoryId=? ORDER BY frequency DESC LIMIT 5", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fordoCategoryId);
    final Cursor _cursor = database.query(_statement);
    try {
      // Indexes are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfFordoCategoryId = _cursor.getColumnIndexOrThrow("fordoCategoryId");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfWeightClass = _cursor.getColumnIndexOrThrow("weightClass");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfMadeInCountry = _cursor.getColumnIndexOrThrow("madeInCountry");
      final int _cursorIndexOfFrequency = _cursor.getColumnIndexOrThrow("frequency");
      final int _cursorIndexOfLastAddedDate = _cursor.getColumnIndexOrThrow("lastAddedDate");
      // Presized to the row count, which the LIMIT keeps at five or fewer.
      final List<FrequentItem> _result = new ArrayList<FrequentItem>(_cursor.getCount());
      // Each row becomes a new FrequentItem filled field by field; no matching rows yield an empty
      // list, never null.
      while(_cursor.moveToNext()) {
        final FrequentItem _item = new FrequentItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.fordoCategoryId = _cursor.getInt(_cursorIndexOfFordoCategoryId);
        _item.productId = _cursor.getString(_cursorIndexOfProductId);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.weight = _cursor.getString(_cursorIndexOfWeight);
        _item.weightClass = _cursor.getString(_cursorIndexOfWeightClass);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.madeInCountry = _cursor.getString(_cursorIndexOfMadeInCountry);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.lastAddedDate = _cursor.getString(_cursorIndexOfLastAddedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on every exit path including a failed
      // column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getByCategory without the filter: the five most frequent items across the
  // whole table.
  @Override
  public List<FrequentItem> getAll() {
    // No placeholders, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FrequentItem ORDER BY frequency DESC LIMIT 5", 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfFordoCategoryId = _cursor.getColumnIndexOrThrow("fordoCategoryId");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfWeightClass = _cursor.getColumnIndexOrThrow("weightClass");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfMadeInCountry = _cursor.getColumnIndexOrThrow("madeInCountry");
      final int _cursorIndexOfFrequency = _cursor.getColumnIndexOrThrow("frequency");
      final int _cursorIndexOfLastAddedDate = _cursor.getColumnIndexOrThrow("lastAddedDate");
      final List<FrequentItem> _result = new ArrayList<FrequentItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FrequentItem _item = new FrequentItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.fordoCategoryId = _cursor.getInt(_cursorIndexOfFordoCategoryId);
        _item.productId = _cursor.getString(_cursorIndexOfProductId);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.weight = _cursor.getString(_cursorIndexOfWeight);
        _item.weightClass = _cursor.getString(_cursorIndexOfWeightClass);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.madeInCountry = _cursor.getString(_cursorIndexOfMadeInCountry);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.lastAddedDate = _cursor.getString(_cursorIndexOfLastAddedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
