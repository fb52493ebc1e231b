package app.data.tasks;

/**
 * Carries no methods. LoadItemsTask casts it to ItemsLoadedCallback, so pass only that type.
 */
public interface ItemListTarget {
}
