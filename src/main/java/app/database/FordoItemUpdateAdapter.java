package app.database;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.g_2;
import app.model.ItemRecord;

/**
 * Binds placeholders 1 to 23 the same way as the insert adapter, then binds the id again at 24 for
 * the WHERE clause. The SET list and this binding must stay in the same column order.
 */
public class FordoItemUpdateAdapter extends b_2 {
    @Override
    public String c() {
        // UPDATE OR ABORT stops this statement on a constraint failure and undoes its changes.
        // Setting id to itself leaves the key unchanged, and a record whose id matches no row
        // updates nothing.
        return "UPDATE OR ABORT `FordoItem` SET `id` = ?,`uuid` = ?,`product_id` = ?,`cat_id` = ?,`fordo_cat_id` = ?,`name` = ?,`weight` = ?,`weight_Unit` = ?,`unit_price` = ?,`purchased` = ?,`purchased_date` = ?,`image` = ?,`number_Of_pieces` = ?,`accumulated_price` = ?,`shared_group_id` = ?,`note` = ?,`created` = ?,`owner_id` = ?,`is_unknown` = ?,`purchased_by` = ?,`modified_by` = ?,`modified` = ?,`is_synced` = ? WHERE `id` = ?";
    }

    @Override
    public void a(f_2 statement, Object entity) {
        ItemRecord itemRecord = (ItemRecord) entity;
        statement.a(1, itemRecord.id);
        String uuid = itemRecord.uuid;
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
        // Placeholder 24 is the WHERE id. It reads the same field as placeholder 1, so the row is
        // matched by the record's current id.
        statement.a(24, itemRecord.id);
    }

    public FordoItemUpdateAdapter(FordoItemDao fordoItemDao, g_2 database) {
        super(database);
    }
}
