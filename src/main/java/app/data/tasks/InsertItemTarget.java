/*
 * Marker type; InsertItemTask casts it to NotificationSaveCallback before use.
 */
package app.data.tasks;

public interface InsertItemTarget {
}
