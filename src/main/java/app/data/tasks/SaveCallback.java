/*
 * Marker type; SaveAllTask casts it to ItemsSaveCallback to reach its store.
 */
package app.data.tasks;

public interface SaveCallback {
}
