package app.data.tasks;

/**
 * Marker type; DeleteTask casts it to ItemUpdateCallback2 to reach its store.
 */
public interface DeleteCallback {
}
