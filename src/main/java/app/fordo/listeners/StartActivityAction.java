/*
 * PermissionCallback step that, on a grant, starts the stored intent for a result with request
 * code 1, and the activity's result handler receives that code.
 */
package app.fordo.listeners;

import android.content.Intent;

import com.tordevel.activities.LoginActivity;

public class StartActivityAction implements LoginActivity.PermissionCallback {
    public final LoginActivity activity;
    public final Intent intent;

    public StartActivityAction(LoginActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onPermissionGranted() {
        activity.startActivityForResult(intent, 1);
    }
}
