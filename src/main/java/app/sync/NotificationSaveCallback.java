/*
 * Bundles the helper with the notification record just built, so that InsertItemTask's result can
 * be tied back to both.
 */
package app.sync;

import app.data.tasks.InsertItemTarget;
import app.model.ProfileRecord;

/**
 * Carries the helper and the notification InsertItemTask stores.
 */
public class NotificationSaveCallback implements InsertItemTarget {
    public final NotificationHelper helper;
    public final ProfileRecord notification;

    public NotificationSaveCallback(NotificationHelper helper, ProfileRecord notification) {
        this.helper = helper;
        this.notification = notification;
    }
}
