/*
 * Dialog button handler that asks the activity to request contacts for groups and then closes the
 * dialog. The request starts before the dismiss.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

import com.tordevel.activities.TordeVelActivity;

public class TordeVelDialogListener implements DialogInterface.OnClickListener
{
    private final TordeVelActivity activity;
    public TordeVelDialogListener(TordeVelActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        TordeVelActivity.requestContactsForGroups(activity);
        dialog.dismiss();
    }
}
