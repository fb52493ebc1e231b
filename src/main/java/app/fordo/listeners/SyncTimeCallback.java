/*
 * Final step when the profile did not exist: once saveProfile reports an inserted id, the user is
 * marked logged in and main opens; the id itself is ignored.
 */
package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

import app.data.tasks.IdCallback;

public class SyncTimeCallback implements IdCallback {
    public final ProfileSaveCallback parent;

    public SyncTimeCallback(ProfileSaveCallback profileSaveCallback) {
        this.parent = profileSaveCallback;
    }

    @Override
    public void onIdInserted(long id) {
        CreateProfileActivity.getSession(parent.activity).setUserLoggedIn(true);
        CreateProfileActivity.goToMain(parent.activity);
    }
}
