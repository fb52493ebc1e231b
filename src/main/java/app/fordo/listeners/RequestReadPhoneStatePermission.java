/*
 * Link in a chain of permission requests: when the previous step reports a grant, it asks
 * LoginActivity.requestPermissionFor for READ_PHONE_STATE with its title and message strings and
 * passes callback along as the next step.
 */
package app.fordo.listeners;

import android.Manifest;

import com.tordevel.R;
import com.tordevel.activities.LoginActivity;

public class RequestReadPhoneStatePermission implements LoginActivity.PermissionCallback {
    public final LoginActivity activity;
    public final LoginActivity.PermissionCallback callback;

    public RequestReadPhoneStatePermission(LoginActivity activity, LoginActivity.PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
        LoginActivity.requestPermissionFor(activity, Manifest.permission.READ_PHONE_STATE, R.string.permissions_read_phone_state_title,
                R.string.permissions_read_phone_state_message, callback);
    }
}
