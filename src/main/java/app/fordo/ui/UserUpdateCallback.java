/*
 * Passed to ApiClient.updateUserProfile; when onDeleted fires it writes one debug log line and
 * keeps no fragment reference.
 */
package app.fordo.ui;

import android.util.Log;

import app.data.tasks.DeletedCallback;

public class UserUpdateCallback implements DeletedCallback {

    public UserUpdateCallback(final EditProfileFragment fragment){
    }

    @Override
    public void onDeleted() {
        Log.d("UserProfile:","user updated");
    }
}
