/*
 * Reacts to an existence check for the user's data. When the data exists, the edit-profile screen
 * is asked to refresh its profile; otherwise a short toast says none was found.
 */
package app.fordo.ui;

import android.widget.Toast;

import app.utils.AppUtils;

import app.data.tasks.ExistsCallback;

public class UserDataResultHandler implements ExistsCallback {

    public final EditProfileFragment screen;

    public UserDataResultHandler(EditProfileFragment fragment) {
        this.screen = fragment;
    }

    @Override
    public void onExistsResult(boolean exists) {
        if (exists) {
            EditProfileFragment.requestProfileRefresh(screen);
        } else {
            AppUtils.showToast(screen, "No user data found!", Toast.LENGTH_SHORT);
        }
    }

}
