/*
 * Dexter single-permission listener for the splash screen's storage permission. A grant hands off
 * to the activity's contact-sync scheduling. A denial shows one of two alert dialogs: a permanent
 * denial gets a single OK button handled by FinishActivityListener, while an ordinary denial
 * offers Retry, which requests the permission again, and Exit App, which dismisses the dialog and
 * finishes the activity. The button handlers reach the activity through this object's public
 * activity field.
 */
package app.fordo.listeners;

import android.support.v7.app.AlertDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.tordevel.activities.SplashScreenActivity;

public class SplashPermissionListener implements PermissionListener {
    public final SplashScreenActivity activity;

    public SplashPermissionListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A grant goes straight to callScheduleContactSync and shows no dialog.
        SplashScreenActivity.callScheduleContactSync(activity);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        /*first see if the storage permission was permanently denied*/
        boolean permissionGettingPermanentlyRefusedByDevice = response.isPermanentlyDenied();
        // A permanent denial can't be retried from here, so this dialog points to system settings
        // and has no Retry button.
        if (permissionGettingPermanentlyRefusedByDevice) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Permission denied");
            builder.setMessage("Device storage access permission is necessary to run this app.\n" +
                    "You will not be able to use this app without this permission. Allowing this permission will let the app store your listed items in your device storage so that you can check, edit, update, delete these listed items anytime at your convenience. To store your profile information and your 'Fordo' contacts, this permission is also necessary\nBefore you can move any further, you must accept this permission.\n" +
                    "As you have permanently denied/disabled access device storage permission which can only be allowed/enabled again from" + "\nSettings->Apps->Fordo->Permissions\n" +
                    "App will exit now.");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            // OK is the only button, and its handler receives this listener.
            builder.setPositiveButton(android.R.string.ok, new FinishActivityListener(this));
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Permission denied");
            builder.setMessage("Device storage access permission is necessary to run this app.\n" +
                    "You will not be able to use this app without this permission. Allowing this permission will let the app store your listed items in your device storage so that you can check, edit, update, delete these listed items anytime at your convenience. To store your profile information and your 'Fordo' contacts, this permission is also necessary\nBefore you can move any further, you must accept this permission.\n" +
                    "\n" +
                    "If you want to continue using 'Fordo' then click 'Retry' and continune using 'Fordo' or you can click 'Exit' to start using 'Fordo' later at your convenient time.");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            // Retry is the neutral button and Exit App the positive one, and both handlers get
            // this listener to reach the splash activity.
            builder.setNeutralButton("Retry", new RetryDialogListener(this));
            builder.setPositiveButton("Exit App", new ExitDialogListener(this));

            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the request without showing a rationale lets the system prompt appear at
        // once, because Dexter holds the request until the token is continued or cancelled.
        token.continuePermissionRequest();
    }
}
