package app.database;

import a.a.c.b.g_2;
import a.a.c.b.j_2;

@SuppressWarnings("deprecation")
public class NotificationClearAdapter extends j_2 {
  public NotificationClearAdapter(NotificationDaoImpl notificationDao, g_2 database) {
    super(database);
  }

  @Override
  public String c() {
    final String _query = "DELETE FROM Notification";
    return _query;
  }
}
