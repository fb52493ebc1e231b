/*
 * Binds a UserProfile into an update of the row matching its id; the DAO passed to the constructor
 * is not kept.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.UserProfile;

/**
 * Writes every column of the UserProfile row with the same id.
 */
public class UserProfileUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public UserProfileUpdateAdapter(UserProfileDaoImpl userProfileDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `UserProfile` SET `id` = ?,`profileId` = ?,`mqttChannel` = ?,`name` = ?,`profilePicUrl` = ?,`email` = ?,`gender` = ?,`birthday` = ?,`profileType` = ?,`password` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object entity) {
    final UserProfile value = (UserProfile) entity;
    stmt.bindLong(1, value.id);
    // The seven text fields are in column order, so texts[i] binds to slot i + 2: profileId lands
    // in slot 2 and birthday in slot 8. Nulls are bound as SQL NULL.
    String[] texts = {value.profileId, value.mqttChannel, value.name, value.profilePicUrl, value.email, value.gender, value.birthday};
    for (int i = 0; i < texts.length; i++) {
      if (texts[i] == null) {
        stmt.bindNull(i + 2);
      } else {
        stmt.bindString(i + 2, texts[i]);
      }
    }
    stmt.bindLong(9, value.getProfileType());
    if (value.password == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.password);
    }
    // Slot 11 is the WHERE id and holds the same value as slot 1, so the id itself never changes.
    stmt.bindLong(11, value.id);
  }
}
