/*
 * Chain step like the phone-state one: on a grant it requests RECEIVE_SMS through
 * LoginActivity.requestPermissionFor with its own title and message strings and hands callback on
 * as the next step.
 */
package app.fordo.listeners;

import android.Manifest;

import com.tordevel.R;
import com.tordevel.activities.LoginActivity;

public class RequestReceiveSmsPermission implements LoginActivity.PermissionCallback {
    public final LoginActivity activity;
    public final LoginActivity.PermissionCallback callback;

    public RequestReceiveSmsPermission(LoginActivity activity, LoginActivity.PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
        LoginActivity.requestPermissionFor(activity, Manifest.permission.RECEIVE_SMS, R.string.permissions_receive_sms_title,
            R.string.permissions_receive_sms_message, callback);
    }
}
