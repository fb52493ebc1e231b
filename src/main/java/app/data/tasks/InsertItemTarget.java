package app.data.tasks;

/**
 * Carries no methods. InsertNotificationTask casts it to NotificationSaveCallback, so pass only that type.
 */
public interface InsertItemTarget {
}
