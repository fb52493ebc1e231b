package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.data.tasks.DeletedCallback;

/**
 * Runs after the mismatched stored profile is deleted. It marks the session logged in before
 * opening main.
 */
public class ProfileSyncCallback implements DeletedCallback {
    public final ProfileItemSyncCallback holder;

    public ProfileSyncCallback(ProfileItemSyncCallback profileItemSyncCallback) {
        this.holder = profileItemSyncCallback;
    }

    @Override
    public void onDeleted() {
        CreateProfileActivity.getSession(holder.holder.activity).setUserLoggedIn(true);
        CreateProfileActivity.goToMain(holder.holder.activity);
    }
}
