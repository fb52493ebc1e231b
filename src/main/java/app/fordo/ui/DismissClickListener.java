/*
 * Dismisses the dialog on click; the constructor ignores its caller argument.
 */
package app.fordo.ui;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(PermissionResultListener caller) { }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
