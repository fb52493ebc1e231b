package app.fordo.listeners;

import com.tordevel.activities.AccountKitAuthActivity;

import app.data.tasks.DeletedCallback;

public class AuthSuccessCallback implements DeletedCallback
{
    private final ProfileCheckListener parent;

    public AuthSuccessCallback(ProfileCheckListener parent)
    {
        this.parent=parent;
    }

    @Override
    public void onDeleted()
    {
        AccountKitAuthActivity.getSession(parent.parent.activity).setUserLoggedIn(true);
        AccountKitAuthActivity.goToMain(parent.parent.activity);
    }
}
