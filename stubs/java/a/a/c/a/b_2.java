// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.db.SupportSQLiteDatabase
// as the app's files write it; holds the real database in b.
package a.a.c.a;

import android.arch.persistence.db.SupportSQLiteDatabase;

public class b_2 {
    public final SupportSQLiteDatabase b;

    public b_2(SupportSQLiteDatabase b) {
        this.b = b;
    }
}
