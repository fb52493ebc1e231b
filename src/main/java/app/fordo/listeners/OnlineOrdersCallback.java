/*
 * Retrofit callback for the online orders list: the body text goes to the activity's
 * deliverResponse, a read IOException is only logged, and a failed call shows a busy toast.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.OnlineOrdersActivity;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineOrdersCallback implements Callback<ResponseBody> {
    public final OnlineOrdersActivity activity;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // string() buffers the whole body in memory and consumes it, so it is read once and
            // the text is passed on.
            String json = response.body().string();
            OnlineOrdersActivity.deliverResponse(activity, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public OnlineOrdersCallback(OnlineOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable e) {
        Toast.makeText(activity, "Server is busy! Try again in a few moments", Toast.LENGTH_SHORT).show();
    }
}
