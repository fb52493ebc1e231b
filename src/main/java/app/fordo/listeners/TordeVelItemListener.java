/*
 * Passes a profile loaded by an item lookup to TordeVelActivity.bindProfile so the screen shows
 * it. Nothing else is done with the item.
 */
package app.fordo.listeners;

import com.tordevel.activities.TordeVelActivity;

import app.data.tasks.ItemCallback;
import app.model.UserProfile;

public class TordeVelItemListener implements ItemCallback
{
    private final TordeVelActivity activity;
    public TordeVelItemListener(TordeVelActivity activity)
    {
        this.activity=activity;
        
    }

    @Override
    public void onItemLoaded(UserProfile item)
    {
        TordeVelActivity.bindProfile(activity, item);
    }
}
