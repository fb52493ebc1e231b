/*
 * Ends a bulk insert by logging that the server finished; its constructor ignores the store.
 */
package app.sync;

import android.util.Log;

public class InsertDoneCallback implements ItemStore.ItemsSyncCallback {
    public InsertDoneCallback(ItemStore store) {}

    @Override
    public void onInsertDone() {
        Log.d("BulkItemOperation", "Insertion done in server");
    }
}
