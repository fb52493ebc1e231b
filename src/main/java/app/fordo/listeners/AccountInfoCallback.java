/*
 * Handles the server's reply to an account lookup for a phone number. onResponse parses the JSON
 * body and stores the user id, MQTT channel, token and phone number in the session. It then
 * updates the profile of a registered user, or opens profile creation for a new one. Every failed
 * path ends in onFailure, including the ones onResponse detects itself, and onFailure shows a
 * toast and backs out of the activity.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.AccountKitAuthActivity;

import java.io.IOException;

import app.sync.AppPreferences;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountInfoCallback implements Callback<ResponseBody> {
    private final AccountKitAuthActivity activity;
    private final String phone;
    public AccountInfoCallback(AccountKitAuthActivity activity, String phone){
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // name and email stay empty for a new user. A reply without a body, or one that does not
        // parse, is handled as a failed call and writes nothing to the session.
        String userId = "";
        String mqttChannel = "";
        String authToken = "";
        boolean isRegistered = false;
        String name = "";
        String email = "";

        // Retrofit gives no body for a non-2xx reply, so the HTTP code is wrapped in an
        // IOException and the reply takes the failure path.
        if (response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            userId = jsonObject.getString("uuid");
            mqttChannel = jsonObject.getString("mqtt_ch");
            authToken = jsonObject.getString("token");
            // Only the integer 1 counts as registered. A value of 0, or any other number, means a
            // new user, and a non-numeric value throws JSONException.
            isRegistered = (jsonObject.getInt("is_registered") == 1);

            if(isRegistered) {
                // If either key is missing, the exception makes the whole reply a failure, as
                // any other missing key does.
                name = jsonObject.getString("username");
                email = jsonObject.getString("email");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(call, e);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
            return;
        }

        // Each value is committed right after it is put. userId and token also go to the session
        // object's fields, while the MQTT channel is kept only in preferences.
        AppPreferences session = AccountKitAuthActivity.getSession(activity);
        session.userId = userId;
        session.editor.putString("userid", userId);
        session.editor.commit();
        session = AccountKitAuthActivity.getSession(activity);
        session.editor.putString("mqttchannel", mqttChannel);
        session.editor.commit();
        session = AccountKitAuthActivity.getSession(activity);
        session.token = authToken;
        session.editor.putString("token", authToken);
        session.editor.commit();
        AccountKitAuthActivity.getSession(activity).setPhoneNumber(phone);

        // Runs only after the session already holds the new id, token and phone number.
        if(isRegistered) {
            AccountKitAuthActivity.updateProfile(activity, userId, mqttChannel, name, email, "");
        } else {
            AccountKitAuthActivity.openCreateProfile(activity);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(activity, "Server might be busy! Try again later.", Toast.LENGTH_SHORT).show();
        activity.onBackPressed();
    }
}
