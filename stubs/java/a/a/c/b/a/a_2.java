// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.migration.Migration;
// a, b are the start and end versions, a(db) is migrate.
package a.a.c.b.a;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public abstract class a_2 extends Migration {
    public final int a;
    public final int b;

    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
        this.a = startVersion;
        this.b = endVersion;
    }

    public abstract void a(a.a.c.a.b_2 db);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        a(new a.a.c.a.a.b_2(database));
    }
}
