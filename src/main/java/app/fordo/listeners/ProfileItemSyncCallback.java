package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.model.UserProfile;
import app.data.tasks.ItemCallback;
import app.net.ApiClient;

public class ProfileItemSyncCallback implements ItemCallback {
    public final ProfileSaveCallback holder;

    @Override
    public void onItemLoaded(UserProfile profile) {
        // When the userIds match, login completes here. Otherwise ProfileSyncCallback completes it
        // once the delete is reported.
        if (profile.profileId.equals(holder.profileItem.profileId)) {
            CreateProfileActivity.getSession(holder.activity).setUserLoggedIn(true);
            CreateProfileActivity.goToMain(holder.activity);
        } else {
            ApiClient.updateUserProfile(holder.profileItem, new ProfileSyncCallback(this));
        }
    }

    public ProfileItemSyncCallback(ProfileSaveCallback profileSaveCallback) {
        this.holder = profileSaveCallback;
    }
}
