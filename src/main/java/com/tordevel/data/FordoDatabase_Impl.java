/*
 * A concrete Room database. createOpenHelper wraps a RoomOpenHelper around FordoSchemaDelegate at
 * version 18 and passes it to the configured SQLite helper factory. The invalidation tracker
 * watches the same eleven tables that clearAllTables empties. Every DAO getter uses the same
 * double-checked locking on volatile fields, locks on this database object, and passes this
 * instance to the DAO constructor.
 */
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
import app.database.ContactDao;
import app.database.ContactDaoImpl;
import app.database.ContactGroupDaoBase;
import app.database.ContactGroupDaoImpl;
import app.database.FordoItemDao;
import app.database.ChatSyncBase;
import app.database.FrequentItemDao;
import app.database.FrequentItemDaoBase;
import app.database.NotificationDao;
import app.database.NotificationDaoImpl;
import app.database.SearchProductDao;
import app.database.SearchProductDaoImpl;
import app.database.UserProfileDaoImpl;
import app.database.UserProfileDao;

/**
 * Each DAO is created on first request and reused after that.
 */
public class FordoDatabase_Impl extends FordoDatabase {
  /**
   * Each DAO field is volatile so that a thread reading it outside the lock sees a fully built
   * instance once another thread has assigned it.
   */
  public volatile CategoryDao _categoryDao;

  public volatile ChatDao _chatDao;

  public volatile ContactDao _contactDao;

  public volatile ContactGroupDaoBase _contactGroupDao;

  public volatile ChatSyncBase _fordoItemDao;

  public volatile FrequentItemDaoBase _frequentItemDao;

  public volatile NotificationDao _notificationDao;

  public volatile SearchProductDao _searchProductDao;

  public volatile UserProfileDao _userProfileDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 18 matches the target of the last migration. The two strings are passed as
    // RoomOpenHelper's identity hash and legacy hash, which it checks against the hash stored in
    // the database on open.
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
    // Throws on the main thread, because the builder does not allow main-thread queries and the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes run in one transaction. If any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls everything back.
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
      // Runs after the transaction ends and copies the write-ahead log into the main file so that
      // VACUUM can shrink it; the cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was made within an
      // outer transaction that is still open.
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
    // The tracker notifies observers only for the tables listed here, so this list has to match
    // the tables the DAOs use.
    return new InvalidationTracker(this, "FordoCategory","FordoItem","TordeVel","SharedId","UserProfile","SearchProduct","FordoContact","FordoContactGroup","FordoChat","FrequentItem","Notification");
  }

  /**
   * Example: the first call finds null, takes the lock, checks again and builds CategoryDaoImpl. A
   * second thread waiting on the lock then finds the field set and returns the same object, and
   * later calls return without locking.
   */
  @Override
  public CategoryDao getCategoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public ChatDao getChatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public ContactDao getContactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public ContactGroupDaoBase getContactGroupDao() {
    if (_contactGroupDao != null) {
      return _contactGroupDao;
    } else {
      synchronized(this) {
        if(_contactGroupDao == null) {
          _contactGroupDao = new ContactGroupDaoImpl(this);
        }
        return _contactGroupDao;
      }
    }
  }

  @Override
  public ChatSyncBase getFordoItemDao() {
    if (_fordoItemDao != null) {
      return _fordoItemDao;
    } else {
      synchronized(this) {
        if(_fordoItemDao == null) {
          // This getter builds FordoItemDao and returns it typed as ChatSyncBase.
          _fordoItemDao = new FordoItemDao(this);
        }
        return _fordoItemDao;
      }
    }
  }

  @Override
  public FrequentItemDaoBase getFrequentItemDao() {
    if (_frequentItemDao != null) {
      return _frequentItemDao;
    } else {
      synchronized(this) {
        if(_frequentItemDao == null) {
          _frequentItemDao = new FrequentItemDao(this);
        }
        return _frequentItemDao;
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public SearchProductDao getSearchProductDao() {
    if (_searchProductDao != null) {
      return _searchProductDao;
    } else {
      synchronized(this) {
        if(_searchProductDao == null) {
          _searchProductDao = new SearchProductDaoImpl(this);
        }
        return _searchProductDao;
      }
    }
  }

  @Override
  public UserProfileDao getUserProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }
}
