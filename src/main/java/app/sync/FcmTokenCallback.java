package app.sync;

import android.util.Log;

import com.tordevel.services.MyFirebaseMessagingService;

import java.io.IOException;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the server reply to a token upload from the push service. The token is stored when the
 * reply's status is "success"; a failed upload is only logged, since no screen is there to tell.
 */
public class FcmTokenCallback implements Callback<ResponseBody> {
    public final MyFirebaseMessagingService service;
    private final String token;

    public FcmTokenCallback(MyFirebaseMessagingService service, String token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String status = "";
        try {
            String jsonData = response.body().string();
            status = new JSONObject(jsonData).getString("status");
            Log.d("FCMTokenToServerReply", jsonData);
        } catch (NullPointerException | IOException | JSONException e) {
            e.printStackTrace();
        }

        if (status.equals("success")) {
            new AppPreferences(service).setFcmInstanceId(token);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.d("FCMTokenToServerReply", "upload failed", t);
    }
}
