/*
 * Button handler for TordeVelPermissionListener's permanent-denial dialog. It only closes the
 * dialog.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

public class RationaleDismissListener implements DialogInterface.OnClickListener
{
	public RationaleDismissListener(TordeVelPermissionListener parent)
	{

	}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
