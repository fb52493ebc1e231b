/*
 * Last step after updateUserProfile: it reaches the activity through two parent links, marks the
 * session logged in, then goes to main.
 */
package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.data.tasks.DeletedCallback;

public class ProfileSyncCallback implements DeletedCallback {
    public final ProfileItemSyncCallback parent;

    public ProfileSyncCallback(ProfileItemSyncCallback profileItemSyncCallback) {
        this.parent = profileItemSyncCallback;
    }

    @Override
    public void onDeleted() {
        CreateProfileActivity.getSession(parent.parent.activity).setUserLoggedIn(true);
        CreateProfileActivity.goToMain(parent.parent.activity);
    }
}
