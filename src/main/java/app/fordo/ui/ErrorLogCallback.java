package app.fordo.ui;

import android.util.Log;

import com.isseiaoki.simplecropview.callback.LoadCallback;

/**
 * Logs load failures.
 */
public class ErrorLogCallback implements LoadCallback {

    public final PhotoCaptureCallback owner;
    public final String path;

    public ErrorLogCallback(PhotoCaptureCallback photoCaptureCallback, String path) {
        this.owner = photoCaptureCallback;
        this.path = path;
    }

    @Override
    public void onError(Throwable e) {
        // The exception's class name is the log tag. String.valueOf turns a null message into
        // "null".
        Log.e(e.getClass().toString(), String.valueOf(e.getMessage()));
    }

    /**
     * The capture shows in the crop view: the crop controls take the camera's place.
     */
    @Override
    public void onSuccess() {
        CameraCaptureDialog.setImagePath(owner.owner, path);
        CameraCaptureDialog.showCamera(owner.owner, false);
        CameraCaptureDialog.showControls(owner.owner, true);
    }
}
