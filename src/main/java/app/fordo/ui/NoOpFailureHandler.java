package app.fordo.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

public class NoOpFailureHandler implements CropCallback {
    public final CameraCaptureDialog owner;
    public final SaveCallback fallback;

    public NoOpFailureHandler(CameraCaptureDialog owner, SaveCallback retryOnError) {
        this.owner = owner;
        fallback = retryOnError;
    }

    @Override
    public void onError(Throwable throwable) {
        // no-op
    }

    /**
     * The cropped image is saved as a new file beside the capture; fallback hears the result.
     */
    @Override
    public void onSuccess(Bitmap cropped) {
        File file = new File(CameraCaptureDialog.getPicturesPath(owner), CameraCaptureDialog.newFileName(owner) + "crop.jpg");
        CameraCaptureDialog.getCropView(owner).save(cropped).execute(Uri.fromFile(file), fallback);
    }
}
