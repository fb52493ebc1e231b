// Stand-in (Room compat layer): the obfuscated name of android.arch.persistence.room.InvalidationTracker.
package a.a.c.b;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;

public class e_2 extends InvalidationTracker {
    public e_2(RoomDatabase database, String... tableNames) {
        super(database, tableNames);
    }
}
