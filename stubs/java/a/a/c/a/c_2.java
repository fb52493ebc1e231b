// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.db.SupportSQLiteOpenHelper
// and its Configuration (b_2), holding the real ones.
package a.a.c.a;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.content.Context;

public class c_2 {
    public final SupportSQLiteOpenHelper helper;

    public c_2(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static class b_2 {
        public final SupportSQLiteOpenHelper.Configuration configuration;

        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
        }
    }
}
