/*
 * Marker type; InsertAllTask casts it to ItemsDeleteCallback for its items and store.
 */
package app.data.tasks;

public interface InsertAllCallback {
}
