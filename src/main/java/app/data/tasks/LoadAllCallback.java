/*
 * Marker type; LoadAllTask casts it to ItemLoadCallback to reach its store.
 */
package app.data.tasks;

public interface LoadAllCallback {
}
