package app.data.tasks;

/**
 * Receives the row id InsertHistoryTask stored, on the main thread.
 */
public interface HistoryIdTarget {
    void onIdReceived(Long rowId);
}
