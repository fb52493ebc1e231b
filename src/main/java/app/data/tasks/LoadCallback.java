/*
 * Marker type; InsertListTask casts it to ContactSyncCallback to apply new ids.
 */
package app.data.tasks;

public interface LoadCallback {
}
