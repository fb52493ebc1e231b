/*
 * Handles a dialog button press by dismissing that dialog; the fragment given to the constructor
 * is not kept.
 */
package app.chat;

import android.content.DialogInterface;

/**
 * Only closes the contacts permission explanation.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {

    public ExitClickListener(ChatContactsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
