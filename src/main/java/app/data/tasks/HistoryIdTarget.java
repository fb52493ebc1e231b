package app.data.tasks;

/**
 * Carries no methods. InsertHistoryTask casts it to ProductSavedCallback, so pass only that type.
 */
public interface HistoryIdTarget {
}
