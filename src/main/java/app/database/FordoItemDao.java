/*
 * Reads and writes FordoItem rows in a Room database. The constructor builds four statement
 * objects over the same database: insert, delete, update and clear. Each one holds the SQL and the
 * parameter binding for its kind of write. getAllItems maps every row to an ItemRecord by column
 * name. insertAll and insertAllInTransaction wrap their writes in a transaction on that shared
 * database, so a batch either commits as a whole or not at all.
 */
package app.database;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import app.model.ItemRecord;

import java.util.ArrayList;
import java.util.List;

public class FordoItemDao extends ChatSyncBase {
    /**
     * Shared with the adapters built in the constructor; every query and transaction in this class
     * goes through it.
     */
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement clearAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Returns one ItemRecord per row. The SQL has no ORDER BY, so the rows come in whatever order
     * SQLite yields them. An empty table gives an empty list.
     */
    @Override
    public List<ItemRecord> getAllItems() {
        String sql = "SELECT * FROM FordoItem";
        // Acquires a query with zero bind arguments; release() in the finally block hands it back
        // to Room's pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        Cursor cursor = this.database.query(query);
        try {
            // Each index is looked up by name once, before the loop. If a column is missing from
            // the table, getColumnIndexOrThrow throws before any row is read. These names must
            // match the insert and update SQL exactly, including the mixed-case weight_Unit and
            // number_Of_pieces.
            int idColumn = cursor.getColumnIndexOrThrow("id");
            int uuidColumn = cursor.getColumnIndexOrThrow("uuid");
            int productIdColumn = cursor.getColumnIndexOrThrow("product_id");
            int catIdColumn = cursor.getColumnIndexOrThrow("cat_id");
            int fordoCatIdColumn = cursor.getColumnIndexOrThrow("fordo_cat_id");
            int nameColumn = cursor.getColumnIndexOrThrow("name");
            int weightColumn = cursor.getColumnIndexOrThrow("weight");
            int weightUnitColumn = cursor.getColumnIndexOrThrow("weight_Unit");
            int unitPriceColumn = cursor.getColumnIndexOrThrow("unit_price");
            int purchasedColumn = cursor.getColumnIndexOrThrow("purchased");
            int purchasedDateColumn = cursor.getColumnIndexOrThrow("purchased_date");
            int imageColumn = cursor.getColumnIndexOrThrow("image");
            int numberOfPiecesColumn = cursor.getColumnIndexOrThrow("number_Of_pieces");
            int accumulatedPriceColumn = cursor.getColumnIndexOrThrow("accumulated_price");
            int sharedGroupIdColumn = cursor.getColumnIndexOrThrow("shared_group_id");
            int noteColumn = cursor.getColumnIndexOrThrow("note");
            int createdColumn = cursor.getColumnIndexOrThrow("created");
            int ownerIdColumn = cursor.getColumnIndexOrThrow("owner_id");
            int unknownColumn = cursor.getColumnIndexOrThrow("is_unknown");
            int purchasedByColumn = cursor.getColumnIndexOrThrow("purchased_by");
            int modifiedByColumn = cursor.getColumnIndexOrThrow("modified_by");
            int modifiedColumn = cursor.getColumnIndexOrThrow("modified");
            int syncedColumn = cursor.getColumnIndexOrThrow("is_synced");
            // Sized to the row count so the list does not regrow while it fills.
            List<ItemRecord> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ItemRecord itemRecord = new ItemRecord();
                itemRecord.id = cursor.getLong(idColumn);
                itemRecord.uuid = cursor.getString(uuidColumn);
                itemRecord.productId = cursor.getString(productIdColumn);
                itemRecord.catId = cursor.getInt(catIdColumn);
                itemRecord.fordoCatId = cursor.getInt(fordoCatIdColumn);
                itemRecord.name = cursor.getString(nameColumn);
                itemRecord.weight = cursor.getString(weightColumn);
                itemRecord.weightUnit = cursor.getString(weightUnitColumn);
                itemRecord.unitPrice = cursor.getDouble(unitPriceColumn);
                // Booleans are stored as integers; any nonzero value reads as true, matching the 1
                // or 0 the adapters write.
                itemRecord.purchased = cursor.getInt(purchasedColumn) != 0;
                itemRecord.purchasedDate = cursor.getString(purchasedDateColumn);
                itemRecord.image = cursor.getString(imageColumn);
                itemRecord.numberOfPieces = cursor.getDouble(numberOfPiecesColumn);
                itemRecord.accumulatedPrice = cursor.getDouble(accumulatedPriceColumn);
                itemRecord.sharedGroupId = cursor.getString(sharedGroupIdColumn);
                itemRecord.note = cursor.getString(noteColumn);
                itemRecord.created = cursor.getString(createdColumn);
                itemRecord.ownerId = cursor.getString(ownerIdColumn);
                // Starts true and drops to false only for a stored 0, so is_synced 1 and 2 both
                // give true, the same rule as the other boolean columns.
                boolean synced = true;
                itemRecord.unknown = cursor.getInt(unknownColumn) != 0;
                itemRecord.purchasedBy = cursor.getString(purchasedByColumn);
                itemRecord.modifiedBy = cursor.getString(modifiedByColumn);
                itemRecord.modified = cursor.getString(modifiedColumn);
                if (cursor.getInt(syncedColumn) == 0) {
                    synced = false;
                }
                itemRecord.synced = synced;
                list.add(itemRecord);
            }
            return list;
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the query is
            // returned on every path.
            cursor.close();
            query.release();
        }
    }

    /**
     * Builds each statement object once and keeps it in a final field for the life of this DAO.
     */
    public FordoItemDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new FordoItemInsertAdapter(this, database);
        this.deleteAdapter = new FordoItemDeleteAdapter(this, database);
        this.updateAdapter = new FordoItemUpdateAdapter(this, database);
        this.clearAdapter = new FordoItemClearQuery(this, database);
    }

    @Override
    public long[] insertAll(List<ItemRecord> list) {
        this.database.beginTransaction();
        try {
            // Yields one row id per record, in list order. A record with id 0 is written with NULL
            // for id by the insert SQL.
            long[] ids = this.insertAdapter.insertAndReturnIdsArray(list);
            // Marking success before endTransaction is what commits. If insertion throws, this
            // line is skipped and endTransaction rolls back the whole batch.
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAllInTransaction(List<ItemRecord> list) {
        this.database.beginTransaction();
        try {
            // Whatever the superclass writes through this database is committed only if it returns
            // normally. An exception skips setTransactionSuccessful and undoes all of it.
            super.insertAllInTransaction(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
