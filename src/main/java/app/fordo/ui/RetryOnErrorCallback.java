package app.fordo.ui;

import d.h.a.b.d_2;

/**
 * On error, the saved Uri is still reported, then the listener is cleared.
 */
public class RetryOnErrorCallback implements d_2 {
    public final CameraCaptureDialog owner;

    public RetryOnErrorCallback(CameraCaptureDialog cameraCaptureDialog) {
        this.owner = cameraCaptureDialog;
    }

    @Override
    public void a(Throwable e) {
        // The listener must be non-null here.
        CameraCaptureDialog.getListener(owner).onResult(CameraCaptureDialog.getSavedUri(owner));
        CameraCaptureDialog dialog = owner;
        dialog.listener = null;
        dialog.f(false);
    }
}
