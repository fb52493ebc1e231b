/*
 * Receives Dexter's result for the camera and storage permissions requested by
 * EditProfileFragment. It opens the capture dialog only when all of them are granted. Otherwise it
 * explains the denial in an alert, and points to the app's settings when any permission can no
 * longer be requested.
 */
package app.fordo.ui;

import android.support.v7.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionResultListener implements MultiplePermissionsListener {
    public final EditProfileFragment fragment;

    public PermissionResultListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // check for permanent denial of any permission
        if (report.isAnyPermissionPermanentlyDenied()) {
            // Permanent denial is checked first, so it wins even when other permissions in the set
            // were granted; since the system will not prompt again, the message names the settings
            // path.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle("Permission Denied Permanently");
            builder.setMessage("All the permissions are necessary to capture image with camera.\n" +
                    "You will not be able to capture image with camera without these permissions.\n" +
                    "Before you can move any further, you must accept these permissions.\n" +
                    "You have permanently denied/disabled at least one of them and can allow/enable them again from\n" +
                    "Settings->Apps->Fordo->Permissions");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton(android.R.string.ok,
                    new DismissClickListener(this));
            builder.show();
        } else if (report.areAllPermissionsGranted()) {
            // all permissions are granted
            EditProfileFragment.openCaptureDialog(fragment);
        } else {
            // Reached when a permission was refused but can still be requested; tapping the
            // edit-image button again repeats the whole request.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle("Permission Denied");
            builder.setMessage("All the permissions are necessary to capture image with camera.");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogDismissAltListener(this));
            builder.show();
        }
    }

    /**
     * Continues straight to the system prompt without showing any rationale; Dexter holds the
     * request until this token is used.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
