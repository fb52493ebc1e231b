// Stands in for SimpleCropView's LoadRequest (what CropImageView.load(uri) returns).
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

public class LoadRequest {

    private final CropImageView cropImageView;
    private final Uri sourceUri;

    public LoadRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    public void execute(LoadCallback callback) {
        // The thumbnail flag is always false and the initial frame always null here;
        // SimpleCropView's LoadRequest can set both with useThumbnail and initialFrame.
        cropImageView.loadAsync(sourceUri, false, null, callback);
    }
}
