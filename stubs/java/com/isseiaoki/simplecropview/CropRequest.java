// Stands in for SimpleCropView's CropRequest (what CropImageView.crop(uri) returns).
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;

public class CropRequest {

    private final CropImageView cropImageView;
    private final Uri sourceUri;

    public CropRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    public void execute(CropCallback callback) {
        // The crop comes back at the frame's pixel size; SimpleCropView's CropRequest can also set
        // outputWidth and outputHeight first.
        cropImageView.cropAsync(sourceUri, callback);
    }
}
