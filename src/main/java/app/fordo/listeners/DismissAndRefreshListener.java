/*
 * Dialog button handler that asks the activity to request contacts again and then closes the
 * dialog.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

import com.tordevel.activities.TordeVelActivity;

public class DismissAndRefreshListener implements DialogInterface.OnClickListener {

    public final TordeVelActivity activity;

    public DismissAndRefreshListener(TordeVelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The new request starts while the dialog is still showing; dismissal follows.
        TordeVelActivity.requestContactsForContacts(activity);
        dialog.dismiss();
    }
}
