/*
 * Receives the row ids insertAll returned for InsertIdsTask's ItemRecord list.
 */
package app.data.tasks;

public interface IdsCallback {
    void onIdsInserted(long[] longs);
}
