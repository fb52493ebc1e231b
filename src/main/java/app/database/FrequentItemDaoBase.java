/*
 * Counts how often each product is added to FrequentItem. For every item passed in,
 * insertOrIncrement looks up a stored row by productId. It then either inserts the item with a
 * frequency of 1, or adds one to the stored row's frequency and writes that row back. Subclasses
 * supply the read queries. The lookup and the writes go through the database and adapters of
 * FrequentItemDao, so this base only works when the object is a FrequentItemDao.
 */
package app.database;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import app.model.FrequentItem;

import java.util.List;

public abstract class FrequentItemDaoBase {
    public abstract List<FrequentItem> getAll();

    public abstract List<FrequentItem> getByCategory(int i);

    /**
     * Processes items in list order, and each lookup sees the writes from earlier items. For
     * example, a list holding the same productId twice, with no stored row, first inserts it at
     * frequency 1 and then updates it to 2. An empty list does nothing.
     */
    public void insertOrIncrement(List<FrequentItem> list) {
        for (int i = 0; i < list.size(); i++) {
            FrequentItem frequentItem = list.get(i);
            String productId = frequentItem.productId;
            // Throws ClassCastException unless this object is a FrequentItemDao.
            FrequentItemDao frequentItemDao = (FrequentItemDao) this;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FrequentItem WHERE productId=?", 1);
            // A null productId binds NULL, and productId=NULL is never true in SQL, so such items
            // always take the insert path.
            if (productId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, productId);
            }
            Cursor cursor = frequentItemDao.database.query(query);
            FrequentItem existing;
            try {
                int idColumn = cursor.getColumnIndexOrThrow("id");
                int categoryIdColumn = cursor.getColumnIndexOrThrow("categoryId");
                int fordoCategoryIdColumn = cursor.getColumnIndexOrThrow("fordoCategoryId");
                int productIdColumn = cursor.getColumnIndexOrThrow("productId");
                int priceColumn = cursor.getColumnIndexOrThrow("price");
                int imageColumn = cursor.getColumnIndexOrThrow("image");
                int nameColumn = cursor.getColumnIndexOrThrow("name");
                int weightColumn = cursor.getColumnIndexOrThrow("weight");
                int weightClassColumn = cursor.getColumnIndexOrThrow("weightClass");
                int brandColumn = cursor.getColumnIndexOrThrow("brand");
                int madeInCountryColumn = cursor.getColumnIndexOrThrow("madeInCountry");
                int frequencyColumn = cursor.getColumnIndexOrThrow("frequency");
                int lastAddedDateColumn = cursor.getColumnIndexOrThrow("lastAddedDate");
                // Only the first matching row is used if several rows share a productId.
                if (cursor.moveToFirst()) {
                    existing = new FrequentItem();
                    existing.id = cursor.getLong(idColumn);
                    existing.categoryId = cursor.getInt(categoryIdColumn);
                    existing.fordoCategoryId = cursor.getInt(fordoCategoryIdColumn);
                    existing.productId = cursor.getString(productIdColumn);
                    existing.price = cursor.getDouble(priceColumn);
                    existing.image = cursor.getString(imageColumn);
                    existing.name = cursor.getString(nameColumn);
                    existing.weight = cursor.getString(weightColumn);
                    existing.weightClass = cursor.getString(weightClassColumn);
                    existing.brand = cursor.getString(brandColumn);
                    existing.madeInCountry = cursor.getString(madeInCountryColumn);
                    existing.frequency = cursor.getInt(frequencyColumn);
                    existing.lastAddedDate = cursor.getString(lastAddedDateColumn);
                } else {
                    existing = null;
                }
            } finally {
                cursor.close();
                query.release();
            }
            if (existing == null) {
                // Sets frequency on the caller's own object before inserting it.
                frequentItem.frequency = 1;
                // Each write gets its own transaction bracket, so items before a failing one stay
                // written.
                frequentItemDao.database.beginTransaction();
                try {
                    frequentItemDao.insertAdapter.insert(frequentItem);
                    frequentItemDao.database.setTransactionSuccessful();
                } finally {
                    frequentItemDao.database.endTransaction();
                }
            } else {
                // Only the stored row is written back, with its frequency plus one. The incoming
                // item's other fields, such as price or name, are not applied.
                existing.frequency++;
                frequentItemDao.database.beginTransaction();
                try {
                    frequentItemDao.updateAdapter.handle(existing);
                    frequentItemDao.database.setTransactionSuccessful();
                } finally {
                    frequentItemDao.database.endTransaction();
                }
            }
        }
    }
}
