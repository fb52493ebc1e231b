// Stands in for SimpleCropView's SaveRequest (what CropImageView.save(bitmap) returns).
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

public class SaveRequest {

    private final CropImageView cropImageView;
    private final Bitmap image;

    public SaveRequest(CropImageView cropImageView, Bitmap image) {
        this.cropImageView = cropImageView;
        this.image = image;
    }

    /** Writes the image to saveUri in the view's compress format and quality. */
    public void execute(Uri saveUri, SaveCallback callback) {
        cropImageView.saveAsync(saveUri, image, callback);
    }
}
