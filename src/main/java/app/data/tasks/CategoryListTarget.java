/*
 * Marker type; RefreshCategoriesTask casts it to FragmentHolder before using it.
 */
package app.data.tasks;

public interface CategoryListTarget {
}
