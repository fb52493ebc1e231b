/*
 * Retry button handler that asks the splash activity, reached through the stored
 * SplashPermissionListener, to request the storage permission again.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

import com.tordevel.activities.SplashScreenActivity;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final SplashPermissionListener listener;

    public RetryDialogListener(SplashPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashScreenActivity.callRequestStoragePermission(listener.activity);
    }
}
