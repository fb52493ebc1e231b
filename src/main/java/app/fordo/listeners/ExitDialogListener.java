/*
 * Dialog button handler that dismisses the dialog and then finishes the splash activity, which it
 * reaches through the given SplashPermissionListener.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final SplashPermissionListener listener;

    public ExitDialogListener(SplashPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.activity.finish();
    }
}
