package app.database;

import a.a.c.a.f_2;
import a.a.c.b.c_2;
import a.a.c.b.g_2;

import app.model.ProfileRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public class NotificationInsertAdapter extends c_2 {
  public NotificationInsertAdapter(NotificationDaoImpl notificationDao, g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `Notification`(`id`,`sender`,`topic`,`message`,`seen`,`created`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public void a(f_2 stmt, Object entity) {
    final ProfileRecord value = (ProfileRecord) entity;
    stmt.a(1, value.id);
    if (value.getName() == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.getName());
    }
    if (value.topic == null) {
      stmt.a(3);
    } else {
      stmt.a(3, value.topic);
    }
    if (value.message == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.message);
    }
    final int _tmp;
    _tmp = value.seen ? 1 : 0;
    stmt.a(5, _tmp);
    if (value.created == null) {
      stmt.a(6);
    } else {
      stmt.a(6, value.created);
    }
  }
}
