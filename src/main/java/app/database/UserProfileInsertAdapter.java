/*
 * Insert statement adapter that writes a UserProfile into the UserProfile table with
 * insert-or-replace semantics, binding ten placeholders in the order of the column list.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.UserProfile;

@SuppressWarnings({"unchecked", "deprecation"})
public class UserProfileInsertAdapter extends EntityInsertionAdapter {
  public UserProfileInsertAdapter(UserProfileDaoImpl userProfileDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, so no profile is stored under key 0; OR REPLACE replaces
    // an existing row that conflicts on a unique key, such as one with the same id.
    return "INSERT OR REPLACE INTO `UserProfile`(`id`,`profileId`,`mqttChannel`,`name`,`profilePicUrl`,`email`,`gender`,`birthday`,`profileType`,`password`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    final UserProfile value = (UserProfile) entity;
    // Slot 1 is the id; slots 2 to 10 must follow the column list exactly.
    stmt.bindLong(1, value.id);
    // Unset string fields are bound as SQL NULL, so bindString never receives null.
    if (value.profileId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.profileId);
    }
    if (value.mqttChannel == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.mqttChannel);
    }
    if (value.name == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.name);
    }
    if (value.profilePicUrl == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.profilePicUrl);
    }
    if (value.email == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.email);
    }
    if (value.gender == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.gender);
    }
    if (value.birthday == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.birthday);
    }
    // profileType is read through its getter and stored as an integer.
    stmt.bindLong(9, value.getProfileType());
    if (value.password == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.password);
    }
  }
}
