/*
 * Dialog button handler that removes the entry for itemId from the login activity's permission
 * callback collection.
 */
package app.fordo.listeners;

import android.content.DialogInterface;

import com.tordevel.activities.LoginActivity;

public class RemoveIdDialogListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    public final int itemId;

    public RemoveIdDialogListener(LoginActivity activity, int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Boxing with Integer.valueOf makes remove look up the value itemId, whereas on a List a
        // bare int would select remove(int index).
        LoginActivity.getPermissionCallbacks(activity).remove(Integer.valueOf(itemId));
    }
}
