// Stand-in (Room compat layer): the obfuscated name of FrameworkSQLiteOpenHelperFactory; a(cfg) creates
// the helper.
package a.a.c.a.a;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;

public class e_2 implements SupportSQLiteOpenHelper.Factory {
    public final FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return factory.create(configuration);
    }

    public a.a.c.a.c_2 a(a.a.c.a.c_2.b_2 configuration) {
        return new a.a.c.a.c_2(create(configuration.configuration));
    }
}
