/*
 * Receives the row id InsertItemIdTask got for its UserProfile.
 */
package app.data.tasks;

public interface IdCallback {
    void onIdInserted(long id);
}
