package app.fordo.listeners;

import com.tordevel.activities.AccountKitAuthActivity;

import app.data.tasks.ExistsCallback;
import app.fordo.model.UserProfile;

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
            d.g.b.d.c_2.a(new ContactCheckListener(this));
        }
        else
        {
            d.g.b.d.c_2.a(info, new AuthRetryCallback(this));
        }

    }
}
