/*
 * Uploads the device's Firebase token once the instance id lookup succeeds. The token is wrapped
 * in a JSON body and sent with the user's auth token through FcmTokenService.
 * FcmTokenReplyCallback handles the answer and stores the token only if the server reports
 * success.
 */
package app.fordo.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;
import com.tordevel.activities.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.service.FcmTokenService;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FirebaseTokenListener implements OnSuccessListener
{
    public final MainActivity activity;
    private final String authToken;
    public FirebaseTokenListener(MainActivity activity, String authToken)
    {
        this.activity=activity;
        this.authToken=authToken;
    }
    @Override
    public void onSuccess(Object o)
    {
        // The listener is raw, so the result arrives as Object and has to be cast. A result of any
        // other type throws ClassCastException.
        InstanceIdResult instanceIdResult=(InstanceIdResult) o;
        String instanceId = instanceIdResult.getId();
        Log.d("FirebaseInstanceId", "ID: " + instanceId);
        Log.d("FirebaseInstanceId", "Token: " + instanceIdResult.getToken());

        // fcmToken is the value uploaded, and it is also handed to the reply callback for storing.
        String fcmToken=instanceIdResult.getToken();
        FcmTokenService tokenService= app.net.ApiClient.getRetrofit().create(FcmTokenService.class);

        JSONObject jsonBody = new JSONObject();

        try
        {
            jsonBody.put("fcm_token", fcmToken);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),(jsonBody.toString()));
        // The call is queued asynchronously, so this method returns before the server answers.
        tokenService.uploadFcmToken(authToken, body).enqueue(new FcmTokenReplyCallback(this, fcmToken));
    }
}
