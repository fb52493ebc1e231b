/*
 * Dialog button handler that only closes the dialog. The activity handed to the constructor is not
 * used.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

import com.tordevel.activities.TordeVelActivity;

public class ExitDismissListener implements DialogInterface.OnClickListener
{
    public ExitDismissListener(TordeVelActivity activity)
    {

    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
