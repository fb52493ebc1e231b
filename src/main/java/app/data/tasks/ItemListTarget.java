/*
 * Marker type; LoadItemsTask casts it to ItemListTask before use.
 */
package app.data.tasks;

public interface ItemListTarget {
}
