// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.EntityInsertionAdapter;
// c() = createQuery, a(stmt, entity) = bind, a(entity) = insertAndReturnId, a(list) = insertAndReturnIdsArray.
package a.a.c.b;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;

import java.util.List;

public abstract class c_2 extends EntityInsertionAdapter<Object> {
    public c_2(g_2 database) {
        super(database);
    }

    public abstract String c();

    public abstract void a(a.a.c.a.f_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        a(new a.a.c.a.f_2(statement), entity);
    }

    public long a(Object entity) {
        return insertAndReturnId(entity);
    }

    @SuppressWarnings("unchecked")
    public long[] a(List list) {
        return insertAndReturnIdsArray(list);
    }
}
