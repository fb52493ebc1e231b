/*
 * Receives true when CheckItemExistsTask found a UserProfile, false otherwise.
 */
package app.data.tasks;

public interface ExistsCallback {
    void onExistsResult(boolean result);
}
