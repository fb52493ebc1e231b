package app.chat;

import android.content.DialogInterface;

/**
 * Only closes the contacts permission explanation.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(ChatContactsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
