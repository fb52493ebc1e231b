package app.sync;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemUpdateRequestCallback implements k.d_2<i.S> {


    public final ItemStore.ItemOperationCallback callback;

    public ItemUpdateRequestCallback(ItemStore host, ItemStore.ItemOperationCallback callback) {


        this.callback = callback;
    }


    @Override
    public void a(k.b_2<i.S> call, k.u<i.S> response) {

        try {
            String response_code = response.b.e();
            JSONObject jResponse = new JSONObject(response_code);
            String status = jResponse.getString("status");
            if ( status.equals("success") ) {
                Log.d("ServerItemUpdateRequest","Successful");
            }
            else {
                Log.d("ServerItemUpdateRequest","Rejected by server");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.callback.onComplete();
    }

    @Override
    public void a(k.b_2<i.S> call, Throwable t) {
        Log.d("ServerItemUpdateRequest","Failed");
    }
}
