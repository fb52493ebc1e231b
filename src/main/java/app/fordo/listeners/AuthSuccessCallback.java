/*
 * Finishes login once the profile update started by ContactCheckListener reports back. It marks
 * the session logged in and opens the main screen, reaching the activity through two parent links.
 */
package app.fordo.listeners;

import com.tordevel.activities.AccountKitAuthActivity;

import app.data.tasks.DeletedCallback;

public class AuthSuccessCallback implements DeletedCallback
{
    private final ContactCheckListener parent;

    public AuthSuccessCallback(ContactCheckListener parent)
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
