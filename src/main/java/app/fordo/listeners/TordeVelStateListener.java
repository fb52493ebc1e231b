/*
 * Chooses the TordeVelActivity view from an existence check. A found user gets the profile view,
 * and anyone else gets the guest view.
 */
package app.fordo.listeners;

import com.tordevel.activities.TordeVelActivity;

import app.data.tasks.ExistsCallback;

public class TordeVelStateListener implements ExistsCallback
{
    private final TordeVelActivity activity;
    public TordeVelStateListener(TordeVelActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onExistsResult(boolean userFound)
    {
        if(userFound)
        {
            TordeVelActivity.showProfileView(activity);
        }
        else
        {
            TordeVelActivity.showGuestView(activity);
        }
    }
}
