package app.fordo.listeners;

import com.tordevel.activities.MainActivity;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivityReplyCallback implements Callback<ResponseBody> {
    private final MainActivity activity;

    public MainActivityReplyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // An error reply, a 401 or any other, has no body and returns without calling back into
        // the activity. A successful reply has its body read and passed on.
        if(!response.isSuccessful()) {
            return;
        }
        try {
            // string() reads the whole body, and it cannot be read a second time.
            String jsonData = response.body().string();

            MainActivity.saveItems(activity, jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures are dropped, and the activity is never told the request ended.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
