/*
 * Camera capture listener for profile creation: it records the captured image URI on the activity,
 * clears the captured file path, and loads the image into the profile view with Glide, passing the
 * same mipmap twice to AppUtils.applyPlaceholders.
 */
package app.fordo.listeners;

import android.net.Uri;

import com.tordevel.R;
import com.tordevel.activities.CreateProfileActivity;

import app.fordo.ui.CameraCaptureDialog;
import app.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ProfileImageListener implements CameraCaptureDialog.ImageCaptureListener {
    public final CreateProfileActivity activity;

    @Override
    public void onImageCaptured(Uri imageUri) {
        CreateProfileActivity.setImageUri(activity, imageUri);
        // Emptying the path leaves the URI as the image source; ProfileUpdateCallback uses the
        // URI's path whenever the URI is non-null.
        CreateProfileActivity.setCapturedImagePath(activity, "");
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(activity).asDrawable();
        request.load(imageUri);
        AppUtils.applyPlaceholders(R.mipmap.man1, R.mipmap.man1, request);
        // The request is fully configured before into(), which starts the load.
        request.into(CreateProfileActivity.getProfileImage(activity));
    }

    public ProfileImageListener(CreateProfileActivity activity) {
        this.activity = activity;
    }
}
