// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.RoomOpenHelper; its
// Delegate a_2 maps a/b/c to createAllTables/dropAllTables/validateMigration.
package a.a.c.b;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.RoomOpenHelper;

public class h_2 extends RoomOpenHelper {
    public h_2(DatabaseConfiguration configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(a.a.c.a.b_2 db);

        public abstract void b(a.a.c.a.b_2 db);

        public abstract void c(a.a.c.a.b_2 db);

        @Override
        protected final void createAllTables(SupportSQLiteDatabase db) {
            a(new a.a.c.a.a.b_2(db));
        }

        @Override
        protected final void dropAllTables(SupportSQLiteDatabase db) {
            b(new a.a.c.a.a.b_2(db));
        }

        @Override
        protected final void validateMigration(SupportSQLiteDatabase db) {
            c(new a.a.c.a.a.b_2(db));
        }
    }
}
