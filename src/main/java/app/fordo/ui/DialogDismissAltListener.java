/*
 * Dialog button listener that only dismisses the dialog it is attached to. The caller passed to
 * its constructor is not kept.
 */
package app.fordo.ui;

import android.content.DialogInterface;

/**
 * Simple listener for dismissing a dialog
 */
public class DialogDismissAltListener implements DialogInterface.OnClickListener {

    public DialogDismissAltListener(PermissionResultListener caller) { }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
