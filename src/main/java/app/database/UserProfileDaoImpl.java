/*
 * Reads and saves the stored user profile through Room. Both lookups share query, which runs a
 * SELECT with no parameters and turns the first result row into a UserProfile, or returns null
 * when the table is empty. Inserts and updates go through the adapter objects built in the
 * constructor.
 */
package app.database;

import android.database.Cursor;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import app.model.UserProfile;

/**
 * Reads and writes the UserProfile row.
 */
public class UserProfileDaoImpl implements UserProfileDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public UserProfileDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new UserProfileInsertAdapter(this, database);
    new UserProfileDeleteAdapter(this, database);
    this.updateAdapter = new UserProfileUpdateAdapter(this, database);
  }

  /**
   * Any stored profile, or null when there is none.
   */
  public UserProfile getUserProfile() {
    return query("SELECT * FROM UserProfile LIMIT 1");
  }

  /**
   * The first stored profile, or null when there is none.
   */
  public UserProfile getEarliestUserProfile() {
    return query("SELECT * FROM UserProfile ORDER BY id ASC LIMIT 1");
  }

  /**
   * Only the first row is read, so the SQL passed in decides which profile is returned. Column
   * indexes are looked up on each call, and a missing column makes getColumnIndexOrThrow throw.
   */
  public final UserProfile query(String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // An empty result, such as before any profile is saved, gives null rather than an empty
      // profile.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final UserProfile _result = new UserProfile();
      _result.id = _cursor.getLong(_cursor.getColumnIndexOrThrow("id"));
      _result.profileId = _cursor.getString(_cursor.getColumnIndexOrThrow("profileId"));
      _result.mqttChannel = _cursor.getString(_cursor.getColumnIndexOrThrow("mqttChannel"));
      _result.name = _cursor.getString(_cursor.getColumnIndexOrThrow("name"));
      _result.profilePicUrl = _cursor.getString(_cursor.getColumnIndexOrThrow("profilePicUrl"));
      _result.email = _cursor.getString(_cursor.getColumnIndexOrThrow("email"));
      _result.gender = _cursor.getString(_cursor.getColumnIndexOrThrow("gender"));
      _result.birthday = _cursor.getString(_cursor.getColumnIndexOrThrow("birthday"));
      _result.profileType = _cursor.getInt(_cursor.getColumnIndexOrThrow("profileType"));
      _result.password = _cursor.getString(_cursor.getColumnIndexOrThrow("password"));
      return _result;
    } finally {
      // This runs on both return paths and on exceptions, so the cursor is closed and the pooled
      // query released.
      _cursor.close();
      _statement.release();
    }
  }
}
