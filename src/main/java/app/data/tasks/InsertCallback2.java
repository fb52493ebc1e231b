package app.data.tasks;

/**
 * Marker type; InsertTask casts it to ItemSendCallback to reach its store.
 */
public interface InsertCallback2 {
}
