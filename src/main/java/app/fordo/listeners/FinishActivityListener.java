/*
 * Dialog button handler that closes the dialog and then finishes the activity held by the given
 * SplashPermissionListener.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener {
    public final SplashPermissionListener permissionListener;

    public FinishActivityListener(SplashPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity is reached through the permission listener's public field, so that listener
        // must hold a non-null activity.
        permissionListener.activity.finish();
    }
}
