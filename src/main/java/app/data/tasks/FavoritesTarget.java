package app.data.tasks;

/**
 * Carries no methods. LoadNotificationsTask casts it to NotificationLoadCallback, so pass only that
 * type.
 */
public interface FavoritesTarget {
}
