/*
 * Handles the server's reply to a bulk delete. It reads the status field of the JSON body, logs
 * success or rejection, and then tells the waiting callback that the delete is done.
 */
package app.sync;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteRequestCallback implements Callback<ResponseBody> {

    public final ItemStore.ItemsPostCallback callback;
    public DeleteRequestCallback(ItemStore itemStore, ItemStore.ItemsPostCallback deleteCallback) {
        this.callback = deleteCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        JSONObject jsonObject;
        try {
            // Error replies are read from errorBody, so a rejected request with a JSON body still
            // yields its status; a non-JSON or unreadable body only prints a stack trace.
            jsonObject = new JSONObject((response.isSuccessful() ? response.body() : response.errorBody()).string());
            String responseString = jsonObject.getString("status");
            if (responseString.equals("success")) {
                Log.d("ServerItemDeleteRequest", "Successful");
            } else {
                Log.d("ServerItemDeleteRequest", "Rejected by server");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after success, rejection, or a JSON or read error alike, so the callback hears of
        // every reply that arrives.
        callback.onDeleteDone();

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network failure is only logged; onDeleteDone is not called on this path.
        Log.d("ServerItemDeleteRequest", "Failed");
    }
}
