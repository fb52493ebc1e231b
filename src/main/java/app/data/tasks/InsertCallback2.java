package app.data.tasks;

/**
 * Marker type; InsertTask casts it to GroupInsertCallback to reach its store.
 */
public interface InsertCallback2 {
}
