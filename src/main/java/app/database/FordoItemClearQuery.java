/*
 * Supplies the single statement that deletes every FordoItem row; Room compiles it on first use
 * and reuses it afterwards.
 */
package app.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class FordoItemClearQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM FordoItem";
    }

    public FordoItemClearQuery(FordoItemDao fordoItemDao, RoomDatabase database) {
        super(database);
    }
}
