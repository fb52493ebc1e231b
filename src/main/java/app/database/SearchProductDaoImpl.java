/*
 * Reads the SearchProduct cache table into SearchProduct objects, either the whole table or only
 * the rows matching one fordoCategoryId. Both queries take the same steps: acquire a pooled query,
 * bind any argument, resolve column indexes by name and copy each row into a new object. Each then
 * closes the cursor and releases the query in finally. The constructor also creates this table's
 * insert and delete adapters and keeps the insert adapter in a public field.
 */
package app.database;

import android.database.Cursor;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import app.model.SearchProduct;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class SearchProductDaoImpl implements SearchProductDao {
  public final RoomDatabase database;

  // Insert-or-replace adapter for SearchProduct rows, exposed to callers.
  public final EntityInsertionAdapter insertAdapter;

  public SearchProductDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new SearchProductInsertAdapter(this, database);
    new SearchProductDeleteAdapter(this, database);
  }

  // Returns every cached row, with no limit and no ordering; an empty table gives an empty list.
  public List<SearchProduct> getAll() {
    final String _sql = "SELECT * FROM SearchProduct";
    // No placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfFordoCategoryId = _cursor.getColumnIndexOrThrow("fordoCategoryId");
      // This table names the column product_id, unlike FrequentItem's productId, though both fill
      // a productId field.
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfWeightClass = _cursor.getColumnIndexOrThrow("weightClass");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfMadeInCountry = _cursor.getColumnIndexOrThrow("madeInCountry");
      // Capacity equals the row count, so the list never grows while it is filled.
      final List<SearchProduct> _result = new ArrayList<SearchProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchProduct _item = new SearchProduct();
        // Unlike FrequentItem, there are no frequency or lastAddedDate columns to read.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose fordoCategoryId equals the argument, unsorted and unlimited; a
  // category with no rows gives an empty list.
  public List<SearchProduct> getByFordoCategory(int fordoCategoryId) {
    final String _sql = "SELECT * FROM SearchProduct WHERE fordoCategoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for the single placeholder at index 1.
    _statement.bindLong(_argIndex, fordoCategoryId);

    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfFordoCategoryId = _cursor.getColumnIndexOrThrow("fordoCategoryId");
      // Same product_id name as in getAll; if the column is renamed, both queries must change
      // together.
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfWeightClass = _cursor.getColumnIndexOrThrow("weightClass");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfMadeInCountry = _cursor.getColumnIndexOrThrow("madeInCountry");
      final List<SearchProduct> _result = new ArrayList<SearchProduct>(_cursor.getCount());
      // Rows are copied in the same field order as getAll, one new object per row.
      while(_cursor.moveToNext()) {
        final SearchProduct _item = new SearchProduct();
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on every exit path including a thrown
      // column lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
