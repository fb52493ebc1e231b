/*
 * Dialog button handler that asks the system for one permission with its stored request code,
 * whichever button fired it.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

import com.tordevel.activities.LoginActivity;

public class RequestPermissionDialogListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    public final String permission;
    public final int requestCode;

    public RequestPermissionDialogListener(LoginActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request code comes back in the activity's permission result callback, so that
        // callback can match the answer to this request.
        activity.requestPermissions(new String[]{permission}, requestCode);
    }
}
