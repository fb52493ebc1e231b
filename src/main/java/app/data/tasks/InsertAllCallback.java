package app.data.tasks;

/**
 * Marker type; InsertAllTask casts it to GroupsInsertCallback to reach its store.
 */
public interface InsertAllCallback {
}
