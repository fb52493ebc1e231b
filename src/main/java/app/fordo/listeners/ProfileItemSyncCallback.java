package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.model.UserProfile;
import app.data.tasks.ItemCallback;
import d.g.b.d.c_2;

public class ProfileItemSyncCallback implements ItemCallback {
    public final ProfileSaveCallback holder;

    @Override
    public void onItemLoaded(UserProfile profile) {
        // When the userIds match, login completes here. Otherwise ProfileSyncCallback completes it
        // once the delete is reported.
        if (profile.userId.equals(holder.profileItem.userId)) {
            CreateProfileActivity.getSession(holder.activity).setUserLoggedIn(true);
            CreateProfileActivity.goToMain(holder.activity);
        } else {
            c_2.a(holder.profileItem, new ProfileSyncCallback(this));
        }
    }

    public ProfileItemSyncCallback(ProfileSaveCallback profileSaveCallback) {
        this.holder = profileSaveCallback;
    }
}
