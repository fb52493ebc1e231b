package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;

import app.model.ItemRecord;

import java.util.List;

public abstract class ChatSyncBase {
    public abstract List<ItemRecord> getAllItems();

    public abstract long[] insertAll(List<ItemRecord> list);

    /**
     * Replaces the stored items: every FordoItem row is removed, then the list is inserted. The
     * caller runs this inside a transaction.
     */
    public void insertAllInTransaction(List<ItemRecord> list) {
        // This only works when this is a FordoItemDao, as in FrequentItemDaoBase.
        FordoItemDao fordoItemDao = (FordoItemDao) this;
        SupportSQLiteStatement statement = fordoItemDao.clearAdapter.acquire();
        try {
            statement.executeUpdateDelete();
        } finally {
            fordoItemDao.clearAdapter.release(statement);
        }
        long[] ids = insertAll(list);
        // The items keep their new row ids, so a later update or delete finds them.
        for (int i = 0; i < ids.length; i++) {
            list.get(i).id = ids[i];
        }
    }
}
