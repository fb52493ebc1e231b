package app.data.tasks;

/**
 * SaveFrequentItemsTask casts it to InsertCompleteTask, so pass only that type.
 */
public interface CompletionTarget {
    void run();
}
