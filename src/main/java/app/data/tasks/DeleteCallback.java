package app.data.tasks;

/**
 * Marker type; DeleteTask casts it to GroupDeleteCallback to reach its store.
 */
public interface DeleteCallback {
}
