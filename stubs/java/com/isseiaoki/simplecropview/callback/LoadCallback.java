// Stands in for SimpleCropView's LoadCallback (told when CropImageView has loaded an image).
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback extends Callback {

    void onSuccess();
}
