/*
 * Second step when the profile already exists: the loaded profile's id is compared with the one
 * being saved. A match logs the user in and opens main; otherwise the new profile goes to
 * updateUserProfile and ProfileSyncCallback finishes the login.
 */
package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.model.UserProfile;
import app.data.tasks.ItemCallback;
import app.net.ApiClient;

public class ProfileItemSyncCallback implements ItemCallback {
    public final ProfileSaveCallback parent;

    @Override
    public void onItemLoaded(UserProfile profile) {
        if (profile.profileId.equals(parent.profileItem.profileId)) {
            CreateProfileActivity.getSession(parent.activity).setUserLoggedIn(true);
            CreateProfileActivity.goToMain(parent.activity);
        } else {
            ApiClient.updateUserProfile(parent.profileItem, new ProfileSyncCallback(this));
        }
    }

    public ProfileItemSyncCallback(ProfileSaveCallback profileSaveCallback) {
        this.parent = profileSaveCallback;
    }
}
