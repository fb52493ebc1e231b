/*
 * Item operation callback whose onComplete only writes a debug line; the ItemStore passed in is
 * not kept.
 */
package app.sync;

import android.util.Log;

public class PurchaseLoggingCallback implements ItemStore.ItemOperationCallback {


    public PurchaseLoggingCallback(ItemStore host) {

    }


    @Override
    public void onComplete() {
        Log.d("BulkItemOperation","purchase/unpurchase done in server");
    }

}
