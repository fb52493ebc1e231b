/*
 * Compares the profile loaded from the server with the one being logged in. Equal profileId values
 * finish login at once. Otherwise info is sent as an update, and AuthSuccessCallback finishes
 * login after it.
 */
package app.fordo.listeners;

import app.data.tasks.ItemCallback;
import app.model.UserProfile;
import app.net.ApiClient;
import com.tordevel.activities.AccountKitAuthActivity;

public class ContactCheckListener implements ItemCallback
{
    public final AccountStateListener parent;

    public ContactCheckListener(AccountStateListener parent)
    {
        this.parent=parent;
    }

    @Override
    public void onItemLoaded(UserProfile item)
    {
        if(item.profileId.equals(parent.info.profileId))
        {
            AccountKitAuthActivity.getSession(parent.activity).setUserLoggedIn(true);
            AccountKitAuthActivity.goToMain(parent.activity);
            return;
        }


        ApiClient.updateUserProfile(parent.info, new AuthSuccessCallback(this));
    }
}
