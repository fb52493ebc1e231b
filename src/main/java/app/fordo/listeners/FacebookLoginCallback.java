/*
 * Receives the result of a Facebook login on the profile-creation screen. A successful login
 * starts an asynchronous Graph API profile request, and FacebookProfileCallback handles its
 * answer. A cancelled or failed login is only logged, so the screen stays as it is.
 */
package app.fordo.listeners;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.tordevel.activities.CreateProfileActivity;

public class FacebookLoginCallback implements FacebookCallback<LoginResult>
{
    /**
     * Public so FacebookProfileCallback and ProfileUpdateRunnable can reach the screen through it.
     */
    public final CreateProfileActivity activity;
    public FacebookLoginCallback(CreateProfileActivity activity)
    {
        this.activity=activity;
    }

    /**
     * Asks the Graph API for the signed-in user's profile; FacebookProfileCallback takes the answer.
     */
    @Override
    public void onSuccess(LoginResult loginResult)
    {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel()
    {
        Log.d("FacebookLogin", "Cancelled");
    }

    @Override
    public void onError(FacebookException error)
    {
        Log.d("FacebookLogin", error.toString());
    }
}
