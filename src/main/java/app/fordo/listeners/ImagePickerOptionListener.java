/*
 * Handles the profile photo source chooser: the tapped position picks a label from the options
 * array, which leads to a camera permission check, a gallery pick, or dismissal.
 */
package app.fordo.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.tordevel.activities.CreateProfileActivity;

public class ImagePickerOptionListener implements DialogInterface.OnClickListener {
    public final CreateProfileActivity activity;
    public final CharSequence[] options;

    public ImagePickerOptionListener(CreateProfileActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int itemPosition) {
        // Matching is by exact label text, so the array must hold these strings; any other label
        // does nothing.
        if (options[itemPosition].equals("Camera")) {
            CreateProfileActivity.checkCameraPermissions(activity);
        } else if (options[itemPosition].equals("Gallery")) {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // The picked image comes back to the activity's onActivityResult with request code
            // 8802, which must match there.
            activity.startActivityForResult(intent, 8802);
        } else if (options[itemPosition].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
