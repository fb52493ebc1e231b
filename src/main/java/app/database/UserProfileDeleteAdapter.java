/*
 * Delete statement adapter that removes the one UserProfile row whose id matches the profile
 * passed to bind.
 */
package app.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.UserProfile;

@SuppressWarnings({"unchecked", "deprecation"})
public class UserProfileDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public UserProfileDeleteAdapter(UserProfileDaoImpl userProfileDao, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `UserProfile` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    // Only the id is used; a value that is not a UserProfile fails the cast.
    stmt.bindLong(1, ((UserProfile) value).id);
  }
}
