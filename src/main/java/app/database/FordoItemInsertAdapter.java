/*
 * Writes an ItemRecord as one FordoItem row, replacing any row it conflicts with. FordoItemDao
 * uses it for batch inserts. getAllItems reads back every value it writes, under the same column
 * names.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import app.model.ItemRecord;

/**
 * Binds one ItemRecord to the 23 placeholders of the statement from createQuery(). Placeholder numbers
 * follow the column list order, so a column added or moved in the SQL needs the same change in
 * bind().
 */
public class FordoItemInsertAdapter extends EntityInsertionAdapter {
    /**
     * INSERT OR REPLACE deletes a conflicting row and inserts the new one instead of failing.
     * nullif(?, 0) sends an id of 0 as NULL rather than 0. For example, a record with id 0 writes
     * NULL for id, while one with id 42 writes 42 and replaces any existing row 42.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `FordoItem`(`id`,`uuid`,`product_id`,`cat_id`,`fordo_cat_id`,`name`,`weight`,`weight_Unit`,`unit_price`,`purchased`,`purchased_date`,`image`,`number_Of_pieces`,`accumulated_price`,`shared_group_id`,`note`,`created`,`owner_id`,`is_unknown`,`purchased_by`,`modified_by`,`modified`,`is_synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        ItemRecord itemRecord = (ItemRecord) entity;
        // Bound through the nullif in the SQL, so a 0 here does not reach the id column as 0.
        statement.bindLong(1, itemRecord.id);
        String uuid = itemRecord.uuid;
        // Android's bindString rejects null, so each nullable string is checked and bound with
        // bindNull instead. The same pattern repeats for every String field below.
        if (uuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuid);
        }
        String productId = itemRecord.productId;
        if (productId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, productId);
        }
        // Category ids are ints widened to long. catId is read through its getter, while
        // fordoCatId is read directly.
        statement.bindLong(4, itemRecord.getCatId());
        statement.bindLong(5, itemRecord.fordoCatId);
        String name = itemRecord.name;
        if (name == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, name);
        }
        String weight = itemRecord.weight;
        if (weight == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, weight);
        }
        String weightUnit = itemRecord.weightUnit;
        if (weightUnit == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, weightUnit);
        }
        statement.bindDouble(9, itemRecord.unitPrice);
        // Booleans become 1 or 0, which getAllItems turns back into true or false by testing for
        // nonzero.
        statement.bindLong(10, itemRecord.purchased ? 1 : 0);
        String purchasedDate = itemRecord.purchasedDate;
        if (purchasedDate == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, purchasedDate);
        }
        String image = itemRecord.image;
        if (image == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, image);
        }
        // Piece count and accumulated price are stored as doubles, so fractional values survive
        // the round trip.
        statement.bindDouble(13, itemRecord.numberOfPieces);
        statement.bindDouble(14, itemRecord.accumulatedPrice);
        String sharedGroupId = itemRecord.sharedGroupId;
        if (sharedGroupId == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, sharedGroupId);
        }
        String note = itemRecord.note;
        if (note == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, note);
        }
        String created = itemRecord.created;
        if (created == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, created);
        }
        String ownerId = itemRecord.ownerId;
        if (ownerId == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, ownerId);
        }
        statement.bindLong(19, itemRecord.unknown ? 1 : 0);
        String purchasedBy = itemRecord.purchasedBy;
        if (purchasedBy == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, purchasedBy);
        }
        String modifiedBy = itemRecord.modifiedBy;
        if (modifiedBy == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, modifiedBy);
        }
        String modified = itemRecord.modified;
        if (modified == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, modified);
        }
        // This is the last placeholder, so its number must equal the count of columns in
        // createQuery(), here 23.
        statement.bindLong(23, itemRecord.isSynced() ? 1 : 0);
    }

    public FordoItemInsertAdapter(FordoItemDao fordoItemDao, RoomDatabase database) {
        super(database);
    }
}
