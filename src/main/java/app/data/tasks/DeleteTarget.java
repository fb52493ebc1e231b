/*
 * Marker type; DeleteItemsTask casts it to SortItemsTask before use.
 */
package app.data.tasks;

public interface DeleteTarget {
}
