package app.fordo.ui;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

/**
 * On error, the saved Uri is still reported, then the listener is cleared.
 */
public class RetryOnErrorCallback implements SaveCallback {
    public final CameraCaptureDialog owner;

    public RetryOnErrorCallback(CameraCaptureDialog cameraCaptureDialog) {
        this.owner = cameraCaptureDialog;
    }

    @Override
    public void onError(Throwable e) {
        // The listener must be non-null here.
        CameraCaptureDialog.getListener(owner).onImageCaptured(CameraCaptureDialog.getSavedUri(owner));
        owner.listener = null;
        owner.dismiss();
    }

    /**
     * The crop was saved at uri: the listener gets it, the capture it came from is deleted and the
     * dialog closes.
     */
    @Override
    public void onSuccess(Uri uri) {
        CameraCaptureDialog.removeFile(owner, CameraCaptureDialog.getImagePath(owner));
        CameraCaptureDialog.getListener(owner).onImageCaptured(CameraCaptureDialog.setSavedUri(owner, uri));
        owner.clearListener();
        owner.dismiss();
    }
}
