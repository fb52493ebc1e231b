// Stand-in (Room compat layer): the obfuscated name of the framework database wrapper; its field b
// is the database the schema statements run on.
package a.a.c.a.a;

import android.arch.persistence.db.SupportSQLiteDatabase;

public class b_2 extends a.a.c.a.b_2 {
    public b_2(SupportSQLiteDatabase db) {
        super(db);
    }
}
