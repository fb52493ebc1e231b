package app.data.tasks;

/**
 * Carries no methods. DeleteItemsTask casts it to ItemsReplacedCallback, so pass only that.
 */
public interface DeleteTarget {
}
