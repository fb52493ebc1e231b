/*
 * Decides the next login step from whether the user already exists. A found user's stored profile
 * is loaded and checked by ContactCheckListener; otherwise info is saved and AuthRetryCallback
 * finishes the login. Both children read activity and info through this object's public fields.
 */
package app.fordo.listeners;

import com.tordevel.activities.AccountKitAuthActivity;

import app.data.tasks.ExistsCallback;
import app.model.UserProfile;
import app.net.ApiClient;

public class AccountStateListener implements ExistsCallback
{
    public final AccountKitAuthActivity activity;
    public final UserProfile info;
    public AccountStateListener(AccountKitAuthActivity activity, UserProfile info)
    {
        this.activity=activity;
        this.info=info;
    }
    @Override
    public void onExistsResult(boolean userFound)
    {
        if(userFound)
        {
            ApiClient.loadProfile(new ContactCheckListener(this));
        }
        else
        {
            ApiClient.saveProfile(info, new AuthRetryCallback(this));
        }

    }
}
