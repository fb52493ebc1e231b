/*
 * OK-button handler for the plain permission-denied dialog. It only closes the dialog and keeps no
 * reference to parent.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

public class DeniedDismissListener implements DialogInterface.OnClickListener
{
    public DeniedDismissListener(CameraPermissionsListener parent)
    {

    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
