/*
 * Deletes the FordoItem row whose id equals the record's id.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;
import app.model.ItemRecord;

public class FordoItemDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "DELETE FROM `FordoItem` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        ItemRecord itemRecord = (ItemRecord) entity;
        // Only the id is bound and every other field of the record is ignored. A record whose id
        // matches no row deletes nothing.
        statement.bindLong(1, itemRecord.id);
    }

    public FordoItemDeleteAdapter(FordoItemDao fordoItemDao, RoomDatabase database) {
        super(database);
    }
}
