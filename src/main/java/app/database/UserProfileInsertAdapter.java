package app.database;

import a.a.c.a.f_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;

import app.model.UserProfile;

@SuppressWarnings({"unchecked", "deprecation"})
public class UserProfileInsertAdapter extends c_2 {
  public UserProfileInsertAdapter(UserProfileDaoImpl userProfileDao, g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `UserProfile`(`id`,`profileId`,`mqttChannel`,`name`,`profilePicUrl`,`email`,`gender`,`birthday`,`profileType`,`password`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void a(f_2 stmt, Object entity) {
    final UserProfile value = (UserProfile) entity;
    stmt.a(1, value.id);
    if (value.profileId == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.profileId);
    }
    if (value.mqttChannel == null) {
      stmt.a(3);
    } else {
      stmt.a(3, value.mqttChannel);
    }
    if (value.name == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.name);
    }
    if (value.profilePicUrl == null) {
      stmt.a(5);
    } else {
      stmt.a(5, value.profilePicUrl);
    }
    if (value.email == null) {
      stmt.a(6);
    } else {
      stmt.a(6, value.email);
    }
    if (value.gender == null) {
      stmt.a(7);
    } else {
      stmt.a(7, value.gender);
    }
    if (value.birthday == null) {
      stmt.a(8);
    } else {
      stmt.a(8, value.birthday);
    }
    stmt.a(9, value.getProfileType());
    if (value.password == null) {
      stmt.a(10);
    } else {
      stmt.a(10, value.password);
    }
  }
}
