package app.fordo.ui;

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
        CameraCaptureDialog.getListener(owner).onResult(CameraCaptureDialog.getSavedUri(owner));
        CameraCaptureDialog dialog = owner;
        dialog.listener = null;
        dialog.f(false);
    }
}
