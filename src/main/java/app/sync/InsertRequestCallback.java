/*
 * Handles the server's reply to a bulk insert. It reads the status field of the JSON body, logs
 * success or rejection, and then tells the waiting callback that the insert is done.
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

public class InsertRequestCallback implements Callback<ResponseBody> {

    public final ItemStore.ItemsSyncCallback callback;
    public InsertRequestCallback(ItemStore itemStore, ItemStore.ItemsSyncCallback insertCallback) {
        this.callback = insertCallback;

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
                Log.d("ServerItemInsertRequest", "Successful");
            } else {
                Log.d("ServerItemInsertRequest", "Rejected by server");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after success, rejection, or a JSON or read error alike, so the callback hears of
        // every reply that arrives.
        callback.onInsertDone();

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network failure is only logged; onInsertDone is not called on this path.
        Log.d("ServerItemInsertRequest", "Failure");
    }
}
