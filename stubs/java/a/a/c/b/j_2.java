// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.SharedSQLiteStatement;
// c() = createQuery, a() = acquire, a(stmt) = release.
package a.a.c.b;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.SharedSQLiteStatement;

public abstract class j_2 extends SharedSQLiteStatement {
    public j_2(g_2 database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public a.a.c.a.f_2 a() {
        return new a.a.c.a.a.g_2(acquire());
    }

    public void a(a.a.c.a.f_2 statement) {
        release(statement.statement);
    }
}
