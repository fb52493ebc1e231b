/*
 * Dexter listener for a single permission request started from TordeVelActivity. When granted it
 * opens contacts; when a rationale is due it continues the request without showing one; when
 * permanently denied it shows an alert whose OK button only dismisses it.
 */
package app.fordo.listeners;

import android.support.v7.app.AlertDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.tordevel.activities.TordeVelActivity;


public class PermissionRequestListener implements PermissionListener {
    public final TordeVelActivity activity;

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A denial that is not permanent shows nothing, so the user can be asked again later.
        if (response.isPermanentlyDenied()) {
            AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(activity);
            dlgBuilder.setTitle("Permission denied");
            dlgBuilder.setMessage("All the permissions are necessary to run this app.\nYou will not be able to this app without these permissions.\nBefore you can move any further, you must accept these permissions.\nYou have permanently denied/disabled at least one of them and can only allow/enable them again from\nSettings->Apps->Fordo->Permissions\nApp will exit now.");
            dlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            // DismissListener ignores the listener passed to it and only closes the dialog.
            dlgBuilder.setPositiveButton(android.R.string.ok, new DismissListener(this));
            dlgBuilder.show();
        }
    }

    public PermissionRequestListener(TordeVelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        TordeVelActivity.openContacts(activity);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Continuing the token re-shows the system prompt at once, with no rationale screen in
        // between.
        token.continuePermissionRequest();
    }
}
