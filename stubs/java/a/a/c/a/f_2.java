// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.db.SupportSQLiteStatement;
// a(i) binds NULL, a(i, v) binds a long, double or String.
package a.a.c.a;

import android.arch.persistence.db.SupportSQLiteStatement;

public class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }
}
