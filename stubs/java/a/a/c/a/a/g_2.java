// Stand-in (Room compat layer): the obfuscated name of the framework statement; a() runs
// executeUpdateDelete.
package a.a.c.a.a;

import android.arch.persistence.db.SupportSQLiteStatement;

public class g_2 extends a.a.c.a.f_2 {
    public g_2(SupportSQLiteStatement statement) {
        super(statement);
    }

    public int a() {
        return statement.executeUpdateDelete();
    }
}
