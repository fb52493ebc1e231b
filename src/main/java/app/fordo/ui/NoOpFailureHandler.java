/*
 * Handles the result of a crop in CameraCaptureDialog. A successful crop is handed to the crop
 * view's save request, which writes a JPEG into the dialog's pictures folder and reports to the
 * SaveCallback given at construction. A failed crop is ignored.
 */
package app.fordo.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

public class NoOpFailureHandler implements CropCallback {
    public final CameraCaptureDialog owner;
    public final SaveCallback saveCallback;

    public NoOpFailureHandler(CameraCaptureDialog owner, SaveCallback saveCallback) {
        this.owner = owner;
        this.saveCallback = saveCallback;
    }

    /**
     * A failed crop stops here: no save starts and saveCallback is never called, so the dialog
     * receives no image.
     */
    @Override
    public void onError(Throwable throwable) {
        // no-op
    }

    /**
     * The cropped image is saved as a new file beside the capture; saveCallback hears the result.
     */
    @Override
    public void onSuccess(Bitmap cropped) {
        // The file name is newFileName(owner) with "crop.jpg" appended directly, with no separator
        // added.
        File file = new File(CameraCaptureDialog.getPicturesPath(owner), CameraCaptureDialog.newFileName(owner) + "crop.jpg");
        CameraCaptureDialog.getCropView(owner).save(cropped).execute(Uri.fromFile(file), saveCallback);
    }
}
