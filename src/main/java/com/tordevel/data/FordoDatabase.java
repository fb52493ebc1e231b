package com.tordevel.data;

import a.a.c.a.a.e_2;
import a.a.c.b.g_2;

import android.content.Context;

import app.data.migrations.EmptyMigration;
import app.data.migrations.FrequentItemMigration;
import app.data.migrations.NotificationMigration;
import app.database.CategoryDao;
import app.database.ChatDao;
import app.database.ChatSyncBase;
import app.database.ContactDao;
import app.database.ContactGroupDaoBase;
import app.database.FrequentItemDao2;
import app.database.NotificationDao;
import app.database.SearchProductDao;
import app.database.UserProfileDao;

import java.util.HashSet;
import java.util.Set;

public abstract class FordoDatabase extends g_2 {

    /**
     * The chain runs 15 to 16 to 17 to 18 in single steps and ends at the schema version 18 used
     * in FordoDatabase_Impl.
     */
    public static final a.a.c.b.a.a_2 MIGRATION_15_16 = new EmptyMigration(15, 16);
    public static final a.a.c.b.a.a_2 MIGRATION_16_17 = new FrequentItemMigration(16, 17);
    public static final a.a.c.b.a.a_2 MIGRATION_17_18 = new NotificationMigration(17, 18);

    /**
     * Written only inside the synchronized init; volatile makes the built instance visible to
     * other threads.
     */
    public static volatile FordoDatabase INSTANCE;

    abstract public CategoryDao getCategoryDao();
    abstract public ChatDao getItemDao();
    abstract public ContactDao getProfileDao();
    abstract public ContactGroupDaoBase getContactDao();
    abstract public ChatSyncBase getChatDao();
    abstract public FrequentItemDao2 getNotificationDao();
    abstract public NotificationDao getSearchDao();
    abstract public SearchProductDao getFrequentItemDao();
    abstract public UserProfileDao getSharedIdDao();

    /**
     * Only the first call builds; later calls keep the existing instance even with a different
     * context.
     */
    public synchronized static void init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = build(context);
        }
    }

    /**
     * Returns null until init has run.
     */
    public synchronized static FordoDatabase getInstance() {
        return INSTANCE;
    }

    // Configures the database with its migrations and instantiates the generated "_Impl" class.
    public static FordoDatabase build(Context context) {
        if ("fordo_database.db".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        g_2.b_2 journalMode = g_2.b_2.AUTOMATIC;
        g_2.c_2 migrationContainer = new g_2.c_2();
        a.a.c.b.a.a_2[] migrations = new a.a.c.b.a.a_2[3];
        migrations[0] = MIGRATION_15_16;
        migrations[1] = MIGRATION_16_17;
        migrations[2] = MIGRATION_17_18;
        Set<Integer> versions = new HashSet<>();
        for (a.a.c.b.a.a_2 migration : migrations) {
            versions.add(migration.a);
            versions.add(migration.b);
        }
        migrationContainer.a(migrations);
        // This check comes after the migration setup but still fails before any database object is
        // created.
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        e_2 openHelperFactory = new e_2();
        a.a.c.b.a_2 configuration = new a.a.c.b.a_2(context, "fordo_database.db", openHelperFactory, migrationContainer,
                null, false, journalMode.a(context), true, null);
        // Example: with package com.tordevel.data, the name becomes FordoDatabase; nested-class
        // dots turn into underscores, and "_Impl" gives FordoDatabase_Impl.
        String packageName = FordoDatabase.class.getPackage().getName();
        String canonicalName = FordoDatabase.class.getCanonicalName();
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object instance;
        try {
            // The implementation is looked up by name at runtime, so renaming or moving
            // FordoDatabase_Impl ends in a RuntimeException here.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + FordoDatabase.class.getCanonicalName()
                    + ". " + implName + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor" + FordoDatabase.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of " + FordoDatabase.class.getCanonicalName());
        }
        g_2 database = (g_2) instance;
        database.b(configuration);
        return (FordoDatabase) database;
    }
}
