/*
 * Called on the main thread after DeleteItemTask's background update returns.
 */
package app.data.tasks;

public interface DeletedCallback {
    void onDeleted();
}
