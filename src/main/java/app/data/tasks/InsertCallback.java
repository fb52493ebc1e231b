/*
 * Receives the count InsertItemsTask's handleMultiple call returned.
 */
package app.data.tasks;

public interface InsertCallback {
    void onInserted(Integer integer);
}
