/*
 * OK-button handler for the permanent-denial camera dialog. It only closes the dialog and ignores
 * its parent.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

public class PermanentDenyDismissListener implements DialogInterface.OnClickListener
{
    public PermanentDenyDismissListener(CameraPermissionsListener parent)
    {

    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
