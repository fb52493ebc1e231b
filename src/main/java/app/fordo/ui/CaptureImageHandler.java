/*
 * Takes the URI of a picture from CameraCaptureDialog and records it on EditProfileFragment. It
 * then loads the picture with Glide into the profile image view, passing the same mipmap for both
 * placeholder arguments.
 */
package app.fordo.ui;

import android.net.Uri;

import com.tordevel.R;

import app.utils.AppUtils;

public class CaptureImageHandler implements CameraCaptureDialog.ImageCaptureListener {
    public final EditProfileFragment fragment;

    public CaptureImageHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageCaptured(Uri uri) {

        // The URI is stored before the image loads, so a later save uses its path for
        // profilePicUrl even if the image fails to load.
        EditProfileFragment.setImageUri(fragment, uri);

        // Load the captured image into the user image view
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(fragment.getContext()).asDrawable();
        requestBuilder.load(uri);
        AppUtils.applyPlaceholders(R.mipmap.man1, R.mipmap.man1, requestBuilder);
        requestBuilder.into(EditProfileFragment.getUserImage(fragment));
    }
}
