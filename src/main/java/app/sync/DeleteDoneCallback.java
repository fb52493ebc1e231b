/*
 * Ends a bulk delete by logging that the server finished; its constructor ignores the store.
 */
package app.sync;

import android.util.Log;

public class DeleteDoneCallback implements ItemStore.ItemsPostCallback {
    public DeleteDoneCallback(ItemStore store) {}

    @Override
    public void onDeleteDone() {
        Log.d("BulkItemOperation", "Delete done in server");
    }
}
