/*
 * Item operation callback whose onComplete only writes a debug line; the ItemStore argument is not
 * kept.
 */
package app.sync;

import android.util.Log;

public class InsertLoggingCallback implements ItemStore.ItemOperationCallback {


    public InsertLoggingCallback(ItemStore host) {

    }


    @Override
    public void onComplete() {
        Log.d("BulkItemOperation","Insertion done in server");
    }

}
