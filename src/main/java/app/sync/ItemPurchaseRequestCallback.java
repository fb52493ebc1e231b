/*
 * Reads the server's JSON reply to a purchase request, logs whether its status is success, and
 * then calls the stored completion callback.
 */
package app.sync;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemPurchaseRequestCallback implements retrofit2.Callback<okhttp3.ResponseBody> {


    public final ItemStore.ItemOperationCallback callback;

    public ItemPurchaseRequestCallback(ItemStore host, ItemStore.ItemOperationCallback callback) {


        this.callback = callback;
    }


    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {

        try {
            // Non-2xx replies are read from errorBody, so a rejection that carries a JSON body is
            // still parsed and logged.
            String jsonData = (response.isSuccessful() ? response.body() : response.errorBody()).string();
            JSONObject jResponse = new JSONObject(jsonData);
            String status = jResponse.getString("status");
            if ( status.equals("success") ) {
                Log.d("ServerItemPurchsRequest","Successful");
            }
            else {
                Log.d("ServerItemPurchsRequest","Rejected by server");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This line is also reached after a JSON or read error, so the callback fires for every
        // response that arrives.
        this.callback.onComplete();

    }

    /**
     * A transport failure only logs; onComplete is not called on this path.
     */
    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        Log.d("ServerItemPurchsRequest","Failed");
    }
}
