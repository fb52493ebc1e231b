/*
 * Dialog button handler on the splash screen that asks again for storage permission and then
 * closes the dialog.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

import com.tordevel.activities.SplashScreenActivity;

public class SplashRetryListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;

    public SplashRetryListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The new request starts before the dismiss.
        SplashScreenActivity.callRequestStoragePermission(activity);
        dialog.dismiss();
    }
}
