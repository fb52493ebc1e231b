/*
 * Handles a tap in an attachment-choice dialog by matching the chosen option's text: Camera calls
 * the activity's openCamera, Gallery opens an image picker for a result, and Cancel closes the
 * dialog.
 */
package chat.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;

public class AttachmentDialogListener implements DialogInterface.OnClickListener {

    public final CharSequence[] options;
    public final DefaultMessagesActivity activity;

    public AttachmentDialogListener(DefaultMessagesActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // item indexes options, so this must be the same array the dialog shows. Matching is exact
        // and case-sensitive, and any other text does nothing.
        if (options[item].equals("Camera")) {
            DefaultMessagesActivity.openCamera(activity);
        } else if (options[item].equals("Gallery")) {

            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            // galleryRequestCode is unboxed here, so it must be set before a Gallery tap; the
            // picked image comes back to the activity's result handler under that code.
            activity.startActivityForResult(pickPhoto, activity.galleryRequestCode.intValue());
        } else if (options[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
