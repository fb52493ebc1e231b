package com.tordevel.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import app.data.migrations.FordoSchemaDelegate;
import app.database.CategoryDao;
import app.database.CategoryDaoImpl;
import app.database.ChatDao;
import app.database.ChatDaoImpl;
import app.database.ChatSyncBase;
import app.database.ContactDao;
import app.database.ContactDaoImpl;
import app.database.ContactGroupDaoBase;
import app.database.ContactGroupDaoImpl;
import app.database.FordoItemDao;
import app.database.FrequentItemDao;
import app.database.FrequentItemDao2;
import app.database.NotificationDao;
import app.database.NotificationDaoImpl;
import app.database.SearchProductDao;
import app.database.SearchProductDaoImpl;
import app.database.UserProfileDaoImpl;
import app.database.UserProfileDao;

/**
 * Each DAO is created on first request and reused after that. The field names follow the getter
 * that fills them, not the DAO type; for example, getNotificationDao fills searchDao.
 */
public class FordoDatabase_Impl extends FordoDatabase {
  public volatile CategoryDao categoryDao;

  public volatile ChatDao itemDao;

  public volatile ContactDao profileDao;

  public volatile ContactGroupDaoBase contactDao;

  public volatile ChatSyncBase chatDao;

  public volatile FrequentItemDao2 searchDao;

  public volatile NotificationDao sharedIdDao;

  public volatile SearchProductDao frequentItemDao;

  public volatile UserProfileDao notificationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version 18 matches the last migration target, 17 to 18, in FordoDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new FordoSchemaDelegate(this, 18), "6c5c08aa7ad98ed3ecc94f510a50d7e8", "81586c8a0b5362fdb0356b08441c9f22");
    final SupportSQLiteOpenHelper.Configuration _sqCfg = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqCfg);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FordoCategory`");
      _db.execSQL("DELETE FROM `FordoItem`");
      _db.execSQL("DELETE FROM `TordeVel`");
      _db.execSQL("DELETE FROM `SharedId`");
      _db.execSQL("DELETE FROM `UserProfile`");
      _db.execSQL("DELETE FROM `SearchProduct`");
      _db.execSQL("DELETE FROM `FordoContact`");
      _db.execSQL("DELETE FROM `FordoContactGroup`");
      _db.execSQL("DELETE FROM `FordoChat`");
      _db.execSQL("DELETE FROM `FrequentItem`");
      _db.execSQL("DELETE FROM `Notification`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Called by FordoSchemaDelegate once the database is open: keeps it and starts the
   * invalidation tracker.
   */
  public void onOpen(SupportSQLiteDatabase _db) {
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "FordoCategory","FordoItem","TordeVel","SharedId","UserProfile","SearchProduct","FordoContact","FordoContactGroup","FordoChat","FrequentItem","Notification");
  }

  @Override
  public CategoryDao getCategoryDao() {
    // Double-checked locking. The volatile read skips the lock once the field is set, and the
    // second null check inside the lock keeps racing threads from creating two instances. The
    // other getters follow the same pattern.
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public ChatDao getItemDao() {
    if (itemDao != null) {
      return itemDao;
    } else {
      synchronized(this) {
        if(itemDao == null) {
          itemDao = new ChatDaoImpl(this);
        }
        return itemDao;
      }
    }
  }

  @Override
  public ContactDao getProfileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ContactDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public ContactGroupDaoBase getContactDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new ContactGroupDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  @Override
  public ChatSyncBase getChatDao() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new FordoItemDao(this);
        }
        return chatDao;
      }
    }
  }

  @Override
  public FrequentItemDao2 getNotificationDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new FrequentItemDao(this);
        }
        return searchDao;
      }
    }
  }

  @Override
  public NotificationDao getSearchDao() {
    if (sharedIdDao != null) {
      return sharedIdDao;
    } else {
      synchronized(this) {
        if(sharedIdDao == null) {
          sharedIdDao = new NotificationDaoImpl(this);
        }
        return sharedIdDao;
      }
    }
  }

  @Override
  public SearchProductDao getFrequentItemDao() {
    if (frequentItemDao != null) {
      return frequentItemDao;
    } else {
      synchronized(this) {
        if(frequentItemDao == null) {
          frequentItemDao = new SearchProductDaoImpl(this);
        }
        return frequentItemDao;
      }
    }
  }

  @Override
  public UserProfileDao getSharedIdDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new UserProfileDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }
}
