package app.data.tasks;

/**
 * DeleteCategoriesTask casts it to InsertCompleteTask, so pass only that type.
 */
public interface CompletionTarget {
    void run();
}
