package app.database;

/**
 * Сохранение и загрузка из базы данных уведомлений 'Notification'
 */
public interface NotificationDao {
}
