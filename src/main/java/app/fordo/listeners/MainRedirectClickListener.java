/*
 * Dialog button handler that closes the dialog and restarts MainActivity as the only activity in a
 * new task, with the boolean extra shouldhotsyncflag set to true.
 */
package app.fordo.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.tordevel.activities.MainActivity;
import com.tordevel.activities.TordeVelActivity;

public class MainRedirectClickListener implements DialogInterface.OnClickListener {
    public final TordeVelActivity activity;

    public MainRedirectClickListener(TordeVelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent main = new Intent(activity, MainActivity.class);
        main.putExtra("shouldhotsyncflag", true);
        // NEW_TASK together with CLEAR_TASK drops the current task's activities, so Back does not
        // return to the caller.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(main);
    }
}
