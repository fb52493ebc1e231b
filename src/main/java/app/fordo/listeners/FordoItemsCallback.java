/*
 * Retrofit callback for the order details request: the response body is read fully as a string and
 * passed, with the activity, to the activity's order handler.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.FordoDetailsActivity;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The JSON text goes to handleOrderResponse. An IOException is only logged, while a failed call
 * shows the busy toast.
 */
public class FordoItemsCallback implements Callback<ResponseBody> {
    public final FordoDetailsActivity activity;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // string() reads and consumes the whole body and may throw IOException; since the body
            // can be read only once, the text is kept in a local.
            String json = response.body().string();
            FordoDetailsActivity.handleOrderResponse(activity, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public FordoItemsCallback(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable e) {
        Toast.makeText(activity, "Server is busy! Try again in a few moments", Toast.LENGTH_SHORT).show();
    }
}
