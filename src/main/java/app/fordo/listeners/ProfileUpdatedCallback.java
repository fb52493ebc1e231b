package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.TordeVelActivity;

import app.data.tasks.DeletedCallback;

/**
 * Runs after a delete completes for TordeVelActivity. It shows the update toast, then refreshes the
 * profile.
 */
public class ProfileUpdatedCallback implements DeletedCallback {
    public final TordeVelActivity activity;

    public ProfileUpdatedCallback(TordeVelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted() {
        Toast.makeText(activity, "User profile updated Successfully.", Toast.LENGTH_SHORT).show();
        TordeVelActivity.refreshProfile(activity);
    }
}
