package app.fordo.listeners;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.tordevel.activities.CreateProfileActivity;

/**
 * Holds the profile activity. FacebookProfileCallback and ProfileUpdateRunnable reach it through
 * the public field.
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult>
{
    public final CreateProfileActivity activity;
    public FacebookLoginCallback(CreateProfileActivity activity)
    {
        this.activity=activity;
    }
}
