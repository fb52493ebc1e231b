package app.data.tasks;

/**
 * Carries no methods. ReplaceItemsTask casts it to SortItemsTask, so pass only that.
 */
public interface DeleteTarget {
}
