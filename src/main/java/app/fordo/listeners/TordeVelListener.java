package app.fordo.listeners;

import com.tordevel.activities.TordeVelActivity;

import app.fordo.ui.EditProfileFragment;

/**
 * Keeps TordeVelActivity for EditProfileFragment and declares no methods of its own.
 */
public class TordeVelListener implements EditProfileFragment.ProfileHost {
    public final TordeVelActivity activity;

    public TordeVelListener(TordeVelActivity activity) {
        this.activity = activity;
    }
}
