// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.RoomSQLiteQuery as
// the DAOs use it: a(sql, n) = acquire, b() = release, g/c/e/d = binding types and long, String, double
// values by argument index (1 NULL, 2 long, 3 double, 4 String).
package a.a.c.b;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteQuery;

public class i_2 implements SupportSQLiteQuery {
    public final String sql;
    public final int[] g;
    public final long[] c;
    public final double[] d;
    public final String[] e;

    public i_2(String sql, int argCount) {
        this.sql = sql;
        g = new int[argCount + 1];
        c = new long[argCount + 1];
        d = new double[argCount + 1];
        e = new String[argCount + 1];
    }

    public static i_2 a(String sql, int argCount) {
        return new i_2(sql, argCount);
    }

    public void b() {
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return g.length - 1;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int index = 1; index < g.length; index++) {
            switch (g[index]) {
                case 1: program.bindNull(index); break;
                case 2: program.bindLong(index, c[index]); break;
                case 3: program.bindDouble(index, d[index]); break;
                case 4: program.bindString(index, e[index]); break;
                default: break;
            }
        }
    }
}
