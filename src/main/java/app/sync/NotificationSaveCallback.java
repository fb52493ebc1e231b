package app.sync;

import app.data.tasks.InsertItemTarget;
import app.model.NotificationRecord;

/**
 * Carries the helper and the notification InsertNotificationTask stores.
 */
public class NotificationSaveCallback implements InsertItemTarget {
    public final NotificationHelper helper;
    public final NotificationRecord notification;

    public NotificationSaveCallback(NotificationHelper helper, NotificationRecord notification) {
        this.helper = helper;
        this.notification = notification;
    }
}
