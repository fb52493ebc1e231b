package app.data.tasks;

/**
 * Receives the row ids InsertHistoryIdsTask stored, on the main thread.
 * Implemented by FordoDetailsActivity's EmptyLongArrayListener.
 */
public interface HistoryIdsTarget {
    void onLongArray(long[] array);
}
