/*
 * A Room database singleton that exposes nine DAO getters, which the generated subclass
 * implements. getInstance returns null until init has run. init is synchronized and builds the
 * database only on the first call, so later calls with a different context are ignored. build
 * opens fordo_database.db and registers three step migrations covering schema versions 15 through
 * 18.
 */
package com.tordevel.data;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import app.data.migrations.EmptyMigration;
import app.data.migrations.FrequentItemMigration;
import app.data.migrations.NotificationMigration;
import app.database.CategoryDao;
import app.database.ChatDao;
import app.database.ContactDao;
import app.database.ContactGroupDaoBase;
import app.database.ChatSyncBase;
import app.database.FrequentItemDaoBase;
import app.database.NotificationDao;
import app.database.SearchProductDao;
import app.database.UserProfileDao;

public abstract class FordoDatabase extends RoomDatabase {

    /**
     * Room chains step migrations, so a database on version 15 runs all three in order to reach
     * 18; no path is registered for versions below 15.
     */
    public static final Migration MIGRATION_15_16 = new EmptyMigration(15, 16);
    public static final Migration MIGRATION_16_17 = new FrequentItemMigration(16, 17);
    public static final Migration MIGRATION_17_18 = new NotificationMigration(17, 18);

    /**
     * The field is volatile and is written only inside the synchronized init.
     */
    public static volatile FordoDatabase INSTANCE;

    abstract public CategoryDao getCategoryDao();
    abstract public ChatDao getChatDao();
    abstract public ContactDao getContactDao();
    abstract public ContactGroupDaoBase getContactGroupDao();
    abstract public ChatSyncBase getFordoItemDao();
    abstract public FrequentItemDaoBase getFrequentItemDao();
    abstract public NotificationDao getNotificationDao();
    abstract public SearchProductDao getSearchProductDao();
    abstract public UserProfileDao getUserProfileDao();

    public synchronized static void init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = build(context);
        }
    }

    public synchronized static FordoDatabase getInstance() {
        return INSTANCE;
    }

    // Configures the database with its migrations and instantiates the generated "_Impl" class.
    public static FordoDatabase build(Context context) {
        return Room.databaseBuilder(context, FordoDatabase.class, "fordo_database.db")
                .addMigrations(MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18).build();
    }
}
