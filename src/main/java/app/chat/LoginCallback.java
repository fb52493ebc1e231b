/*
 * Handles the result of an existence check. A true result has the dashboard load its profile
 * image, and false shows a short "No user found!" toast instead.
 */
package app.chat;

import android.widget.Toast;

import app.utils.AppUtils;
import app.data.tasks.ExistsCallback;

public class LoginCallback implements ExistsCallback {

    public final DashboardFragment fragment;

    public LoginCallback(DashboardFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onExistsResult(boolean result) {
        if (result) {
            DashboardFragment.loadProfileImage(fragment);
        } else {
            AppUtils.showToast(fragment, "No user found!", Toast.LENGTH_SHORT);
        }
    }
}
