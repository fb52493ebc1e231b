package app.fordo.listeners;

import app.data.tasks.ItemCallback;
import app.fordo.model.UserProfile;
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
        // A profile matching the signed-in account logs in right away. Otherwise login waits for
        // the call below to finish.
        if(item.userId.equals(parent.info.userId))
        {
            AccountKitAuthActivity.getSession(parent.activity).setUserLoggedIn(true);
            AccountKitAuthActivity.goToMain(parent.activity);
            return;
        }


        d.g.b.d.c_2.a(parent.info, new AuthSuccessCallback(this));
    }
}
