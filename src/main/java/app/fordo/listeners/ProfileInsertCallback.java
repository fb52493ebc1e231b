package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.data.tasks.IdCallback;

/**
 * Runs after the new profile is inserted because none existed. The inserted id is not used.
 */
public class ProfileInsertCallback implements IdCallback {
    public final ProfileSaveCallback holder;

    public ProfileInsertCallback(ProfileSaveCallback profileSaveCallback) {
        this.holder = profileSaveCallback;
    }

    @Override
    public void onIdInserted(long id) {
        CreateProfileActivity.getSession(holder.activity).setUserLoggedIn(true);
        CreateProfileActivity.goToMain(holder.activity);
    }
}
