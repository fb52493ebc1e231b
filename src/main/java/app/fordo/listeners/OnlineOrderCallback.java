/*
 * Retrofit callback for one online order's items: the response body is read as text and given to
 * the activity to parse, a read error is only logged, and a failed call shows a busy toast.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.OnlineOrderDetailsActivity;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineOrderCallback implements Callback<ResponseBody> {
    public final OnlineOrderDetailsActivity activity;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            String json = response.body().string();
            OnlineOrderDetailsActivity.parseOrderedItems(activity, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public OnlineOrderCallback(OnlineOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable e) {
        // No retry is made here; the user has to start the request again.
        Toast.makeText(activity, "Server is busy! Try again in a few moments", Toast.LENGTH_SHORT).show();
    }
}
