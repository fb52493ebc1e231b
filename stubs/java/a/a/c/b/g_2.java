// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.RoomDatabase as the
// app's files write it. Converts at the boundary and hands every call on to Room 1.1.1:
// a(query) = query, b() = beginTransaction, i() = setTransactionSuccessful, d() = endTransaction,
// b(cfg) = init; the app's a(cfg) and c() are createOpenHelper and createInvalidationTracker.
package a.a.c.b;

import android.app.ActivityManager;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.database.Cursor;

public abstract class g_2 extends RoomDatabase {

    public abstract a.a.c.a.c_2 a(a.a.c.b.a_2 configuration);

    public abstract e_2 c();

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return a((a.a.c.b.a_2) configuration).helper;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return c();
    }

    public Cursor a(SupportSQLiteQuery query) {
        return query(query);
    }

    public void b() {
        beginTransaction();
    }

    public void i() {
        setTransactionSuccessful();
    }

    public void d() {
        endTransaction();
    }

    public void b(DatabaseConfiguration configuration) {
        init(configuration);
    }


    /** RoomDatabase.JournalMode; a(context) resolves AUTOMATIC as Room does. */
    public enum b_2 {
        AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING;

        public RoomDatabase.JournalMode a(Context context) {
            if (this != AUTOMATIC) {
                return RoomDatabase.JournalMode.valueOf(name());
            }
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && !manager.isLowRamDevice()) {
                return RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            }
            return RoomDatabase.JournalMode.TRUNCATE;
        }
    }

    /** RoomDatabase.MigrationContainer; a(...) = addMigrations. */
    public static class c_2 extends RoomDatabase.MigrationContainer {
        public void a(Migration... migrations) {
            addMigrations(migrations);
        }
    }
}
