package app.sync;

import android.util.Log;

/**
 * Completion callback that only writes a log line.
 */
public class PurchaseLoggingCallback implements ItemRepository.ItemOperationCallback {


    public PurchaseLoggingCallback(ItemRepository host) {

    }


    @Override
    public void onComplete() {
        Log.d("BulkItemOperation","purchase/unpurchase done in server");
    }

}
