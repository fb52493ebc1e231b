package app.data.tasks;

/**
 * Carries no methods. DeleteCategoriesTask casts it to InsertCompleteTask, so pass only that type.
 */
public interface CompletionTarget {
}
