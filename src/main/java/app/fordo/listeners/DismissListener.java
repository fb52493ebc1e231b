/*
 * Dialog button handler that only dismisses the dialog; the listener passed to the constructor is
 * neither stored nor used.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(PermissionRequestListener permissionRequestListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
