// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
// c() = createQuery, a(stmt, entity) = bind, a(entity) = handle, a(list) = handleMultiple.
package a.a.c.b;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;

import java.util.List;

public abstract class b_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public b_2(g_2 database) {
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

    public int a(Object entity) {
        return handle(entity);
    }

    @SuppressWarnings("unchecked")
    public int a(List list) {
        return handleMultiple(list);
    }
}
