/*
 * Receives the count UpdateItemsTask's update returned, on the main thread.
 */
package app.data.tasks;

public interface CountCallback {
    void onCountReady(Integer integer);
}
