package app.database;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.g_2;

import app.model.UserProfile;

@SuppressWarnings({"unchecked", "deprecation"})
public class UserProfileDeleteAdapter extends b_2 {
  public UserProfileDeleteAdapter(UserProfileDaoImpl userProfileDao, g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM `UserProfile` WHERE `id` = ?";
  }

  @Override
  public void a(f_2 stmt, Object value) {
    stmt.a(1, ((UserProfile) value).id);
  }
}
