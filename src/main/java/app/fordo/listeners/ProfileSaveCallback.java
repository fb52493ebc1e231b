/*
 * Starts the profile save chain for CreateProfileActivity: the exists result picks loading the
 * stored profile via ProfileItemSyncCallback or saving the new one via SyncTimeCallback. Both
 * child callbacks read this object's two fields.
 */
package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.model.UserProfile;
import app.data.tasks.ExistsCallback;
import app.net.ApiClient;

public class ProfileSaveCallback implements ExistsCallback {
    public final CreateProfileActivity activity;
    public final UserProfile profileItem;

    public ProfileSaveCallback(CreateProfileActivity activity, UserProfile profileItem) {
        this.activity = activity;
        this.profileItem = profileItem;
    }

    @Override
    public void onExistsResult(boolean result) {
        if (result) {
            ApiClient.loadProfile(new ProfileItemSyncCallback(this));
        } else {
            ApiClient.saveProfile(profileItem, new SyncTimeCallback(this));
        }
    }
}
