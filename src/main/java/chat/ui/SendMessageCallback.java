package chat.ui;

import android.widget.Toast;

import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageCallback implements Callback<ResponseBody> {

    public final DefaultMessagesActivity activity;

    public SendMessageCallback(DefaultMessagesActivity activity) {
        this.activity = activity;
    }


    /**
     * Reply path. The body of a success is parsed as JSON for its "id". JSON and IO
     * errors are only logged, and the success toast still shows.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // An error status brings no success body: the message was not sent.
        if (!response.isSuccessful()) {
            Toast.makeText(activity, "Failed to send msg!", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            String str = response.body().string();
            JSONObject jsonObject = new JSONObject(str);
            String id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(activity, "Message Send Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Failure path: only a toast is shown and nothing is retried.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        Toast.makeText(activity, "Failed to send msg!", Toast.LENGTH_SHORT).show();
    }
}
