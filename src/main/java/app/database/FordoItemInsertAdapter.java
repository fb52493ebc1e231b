package app.database;

import a.a.c.a.f_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;
import app.model.ItemRecord;

/**
 * Binds one ItemRecord to the 23 placeholders of the statement from c(). Placeholder numbers
 * follow the column list order, so a column added or moved in the SQL needs the same change in
 * a().
 */
public class FordoItemInsertAdapter extends c_2 {
    @Override
    public String c() {
        // INSERT OR REPLACE drops any row that clashes on a unique key and writes this one.
        // nullif(?, 0) sends NULL when id is 0, so a record still holding id 0 is not stored under
        // key 0.
        return "INSERT OR REPLACE INTO `FordoItem`(`id`,`uuid`,`product_id`,`cat_id`,`fordo_cat_id`,`name`,`weight`,`weight_Unit`,`unit_price`,`purchased`,`purchased_date`,`image`,`number_Of_pieces`,`accumulated_price`,`shared_group_id`,`note`,`created`,`owner_id`,`is_unknown`,`purchased_by`,`modified_by`,`modified`,`is_synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void a(f_2 statement, Object entity) {
        ItemRecord itemRecord = (ItemRecord) entity;
        statement.a(1, itemRecord.id);
        String uuid = itemRecord.uuid;
        // Nullable strings are bound as NULL when null and as text otherwise.
        if (uuid == null) {
            statement.a(2);
        } else {
            statement.a(2, uuid);
        }
        String productId = itemRecord.productId;
        if (productId == null) {
            statement.a(3);
        } else {
            statement.a(3, productId);
        }
        statement.a(4, itemRecord.getCatId());
        statement.a(5, itemRecord.fordoCatId);
        String name = itemRecord.name;
        if (name == null) {
            statement.a(6);
        } else {
            statement.a(6, name);
        }
        String weight = itemRecord.weight;
        if (weight == null) {
            statement.a(7);
        } else {
            statement.a(7, weight);
        }
        String weightUnit = itemRecord.weightUnit;
        if (weightUnit == null) {
            statement.a(8);
        } else {
            statement.a(8, weightUnit);
        }
        statement.a(9, itemRecord.unitPrice);
        // Booleans go in as 1 or 0, and the readers treat any non-zero value as true.
        statement.a(10, itemRecord.purchased ? 1 : 0);
        String purchasedDate = itemRecord.purchasedDate;
        if (purchasedDate == null) {
            statement.a(11);
        } else {
            statement.a(11, purchasedDate);
        }
        String image = itemRecord.image;
        if (image == null) {
            statement.a(12);
        } else {
            statement.a(12, image);
        }
        statement.a(13, itemRecord.numberOfPieces);
        statement.a(14, itemRecord.accumulatedPrice);
        String sharedGroupId = itemRecord.sharedGroupId;
        if (sharedGroupId == null) {
            statement.a(15);
        } else {
            statement.a(15, sharedGroupId);
        }
        String note = itemRecord.note;
        if (note == null) {
            statement.a(16);
        } else {
            statement.a(16, note);
        }
        String created = itemRecord.created;
        if (created == null) {
            statement.a(17);
        } else {
            statement.a(17, created);
        }
        String ownerId = itemRecord.ownerId;
        if (ownerId == null) {
            statement.a(18);
        } else {
            statement.a(18, ownerId);
        }
        statement.a(19, itemRecord.unknown ? 1 : 0);
        String purchasedBy = itemRecord.purchasedBy;
        if (purchasedBy == null) {
            statement.a(20);
        } else {
            statement.a(20, purchasedBy);
        }
        String modifiedBy = itemRecord.modifiedBy;
        if (modifiedBy == null) {
            statement.a(21);
        } else {
            statement.a(21, modifiedBy);
        }
        String modified = itemRecord.modified;
        if (modified == null) {
            statement.a(22);
        } else {
            statement.a(22, modified);
        }
        statement.a(23, itemRecord.isSynced() ? 1 : 0);
    }

    public FordoItemInsertAdapter(FordoItemDao fordoItemDao, g_2 database) {
        super(database);
    }
}
