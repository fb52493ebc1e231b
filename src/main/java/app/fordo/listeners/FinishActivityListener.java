package app.fordo.listeners;

import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener {
    public final SplashPermissionListener holder;

    public FinishActivityListener(SplashPermissionListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Finishes the activity held by the splash permission listener, after the dialog is
        // closed.
        holder.activity.finish();
    }
}
