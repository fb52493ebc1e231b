package app.database;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.g_2;

import app.model.UserProfile;

/**
 * Writes every column of the UserProfile row with the same id.
 */
public class UserProfileUpdateAdapter extends b_2 {
  public UserProfileUpdateAdapter(UserProfileDaoImpl userProfileDao, g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "UPDATE OR ABORT `UserProfile` SET `id` = ?,`profileId` = ?,`mqttChannel` = ?,`name` = ?,`profilePicUrl` = ?,`email` = ?,`gender` = ?,`birthday` = ?,`profileType` = ?,`password` = ? WHERE `id` = ?";
  }

  @Override
  public void a(f_2 stmt, Object entity) {
    final UserProfile value = (UserProfile) entity;
    stmt.a(1, value.id);
    String[] texts = {value.profileId, value.mqttChannel, value.name, value.profilePicUrl, value.email, value.gender, value.birthday};
    for (int i = 0; i < texts.length; i++) {
      if (texts[i] == null) {
        stmt.a(i + 2);
      } else {
        stmt.a(i + 2, texts[i]);
      }
    }
    stmt.a(9, value.getProfileType());
    if (value.password == null) {
      stmt.a(10);
    } else {
      stmt.a(10, value.password);
    }
    stmt.a(11, value.id);
  }
}
