package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.model.UserProfile;
import app.data.tasks.ExistsCallback;
import d.g.b.d.c_2;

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
            c_2.a(new ProfileItemSyncCallback(this));
        } else {
            c_2.a(profileItem, new SyncTimeCallback(this));
        }
    }
}
