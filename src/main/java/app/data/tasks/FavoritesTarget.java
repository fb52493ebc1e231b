/*
 * Marker type; LoadFavoritesTask casts it to NotificationLoadCallback before use.
 */
package app.data.tasks;

public interface FavoritesTarget {
}
