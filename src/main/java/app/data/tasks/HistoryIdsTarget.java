package app.data.tasks;

/**
 * Carries no methods. InsertHistoryIdsTask casts it to EmptyLongArrayListener, so pass only that
 * type.
 */
public interface HistoryIdsTarget {
}
