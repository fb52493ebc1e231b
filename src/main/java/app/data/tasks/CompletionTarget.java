package app.data.tasks;

/**
 * DeleteCategoriesTask casts it to FrequentItemsCountedCallback, so pass only that type.
 */
public interface CompletionTarget {
    void run();
}
