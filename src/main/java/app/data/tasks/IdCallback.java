package app.data.tasks;

public interface IdCallback {
    /**
     * Receives the new row id from InsertProfileTask, on the main thread.
     */
    void onIdInserted(long id);
}
