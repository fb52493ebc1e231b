package app.database;

import a.a.c.a.f_2;
import a.a.c.b.b_2;
import a.a.c.b.g_2;

import app.model.ProfileRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public class NotificationDeleteAdapter extends b_2 {
  public NotificationDeleteAdapter(NotificationDaoImpl notificationDao,
      g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM `Notification` WHERE `id` = ?";
  }

  @Override
  public void a(f_2 stmt, Object value) {
    stmt.a(1, ((ProfileRecord) value).id);
  }
}
