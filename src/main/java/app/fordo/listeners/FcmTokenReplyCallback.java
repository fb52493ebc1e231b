/*
 * Handles the server's answer to an FCM token upload. If the JSON body has status "success", the
 * uploaded token is saved as the FCM instance id in app preferences. A reply with no body instead
 * shows a session-expired dialog, and its OK button logs the user out through LogoutClickListener.
 */
package app.fordo.listeners;

import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.tordevel.activities.MainActivity;

import java.io.IOException;

import app.sync.AppPreferences;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmTokenReplyCallback implements Callback<ResponseBody>
{
    /**
     * Public so LogoutClickListener can reach the main activity through it.
     */
    public final FirebaseTokenListener tokenListener;
    private final String token;
    public FcmTokenReplyCallback(FirebaseTokenListener tokenListener, String token)
    {
        this.tokenListener=tokenListener;
        this.token=token;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        // Stays empty unless parsing reaches the assignment, so any failed read or parse skips the
        // save below.
        String status="";
        try
        {
            String jsonData = response.body().string();

            JSONObject jsonObject=new JSONObject(jsonData);
            status=jsonObject.getString("status");

            Log.d("FCMTokenToServerReply", jsonData);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();

            AlertDialog.Builder builder=new AlertDialog.Builder(tokenListener.activity);
            builder.setTitle("Session Expired!");
            builder.setMessage("Your session has expired.\nLogin again and keep using \"Fordo\".");
            builder.setIcon(android.R.drawable.stat_notify_error);
            builder.setPositiveButton(android.R.string.ok, new LogoutClickListener(this));
            builder.create().show();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        if (status.equals("success"))
        {

            AppPreferences appPreferences = MainActivity.getAppPreferences(tokenListener.activity);
            appPreferences.setFcmInstanceId(token);
        }

    }
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {

    }
}
