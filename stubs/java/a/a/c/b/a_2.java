// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.DatabaseConfiguration;
// a, b, c are the factory, context and name.
package a.a.c.b;

import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import java.util.List;
import java.util.Set;

public class a_2 extends DatabaseConfiguration {
    public final a.a.c.a.a.e_2 a;
    public final Context b;
    public final String c;

    public a_2(Context context, String name, a.a.c.a.a.e_2 factory, RoomDatabase.MigrationContainer migrations,
               List<RoomDatabase.Callback> callbacks, boolean allowMainThreadQueries, RoomDatabase.JournalMode journalMode,
               boolean requireMigration, Set<Integer> migrationNotRequiredFrom) {
        super(context, name, factory, migrations, callbacks, allowMainThreadQueries, journalMode, requireMigration,
                migrationNotRequiredFrom);
        this.a = factory;
        this.b = context;
        this.c = name;
    }
}
