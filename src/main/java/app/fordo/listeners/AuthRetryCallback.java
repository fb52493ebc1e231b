/*
 * Finishes login after the profile save started by AccountStateListener. It ignores insertId,
 * marks the session logged in, then opens the main screen through the parent's activity.
 */
package app.fordo.listeners;

import app.data.tasks.IdCallback;
import com.tordevel.activities.AccountKitAuthActivity;

public class AuthRetryCallback implements IdCallback
{
    private final AccountStateListener parent;
    public AuthRetryCallback(AccountStateListener parent)
    {
        this.parent=parent;
    }
    @Override
    public void onIdInserted(long insertId)
    {
        AccountKitAuthActivity.getSession(parent.activity).setUserLoggedIn(true);
        AccountKitAuthActivity.goToMain(parent.activity);
    }
}
