package app.sync;

import app.data.tasks.FavoritesTarget;

/**
 * Carries the helper whose list LoadFavoritesTask fills.
 */
public class NotificationLoadCallback implements FavoritesTarget {
    public final NotificationHelper helper;

    public NotificationLoadCallback(NotificationHelper helper) {
        this.helper = helper;
    }
}
