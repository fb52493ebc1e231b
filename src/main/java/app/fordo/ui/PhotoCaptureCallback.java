/*
 * Receives the camera's results for CameraCaptureDialog. For a photo, it finds the crop view in
 * the dialog's layout and stores it on the dialog. It then sets the view to a square crop, JPEG
 * output at quality 90 and primary-colour handles, and loads the captured file. ErrorLogCallback
 * takes over once loading finishes. A recorded video only produces a toast showing its path.
 */
package app.fordo.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;
import com.tordevel.R;

import java.io.File;

import app.camera.callbacks.FileCallback;
import com.isseiaoki.simplecropview.LoadRequest;

// Image CaptureCallback
public class PhotoCaptureCallback extends FileCallback {
    public final CameraCaptureDialog owner;

    public PhotoCaptureCallback(CameraCaptureDialog cameraCaptureDialog) {
        this.owner = cameraCaptureDialog;
    }

    @Override
    public void onPhotoTaken(byte[] image, String path) {
        // Initialize the cropView
        CameraCaptureDialog.setCropView(owner, CameraCaptureDialog.getRootView(owner).findViewById(R.id.cropImageView));
        // Every getCropView call below returns the view just stored, so all settings are applied
        // before the image loads.
        CameraCaptureDialog.getCropView(owner).setCropMode(CropImageView.CropMode.SQUARE);
        CameraCaptureDialog.getCropView(owner).setCompressFormat(Bitmap.CompressFormat.JPEG);
        // Quality 90 is on the 0–100 JPEG scale and applies when the cropped bitmap is compressed.
        CameraCaptureDialog.getCropView(owner).setCompressQuality(90);
        // The getColor(int, Theme) form exists from API 23 (M); older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraCaptureDialog.getCropView(owner).setHandleColor(owner.getResources().getColor(R.color.colorPrimary, null));
            CameraCaptureDialog.getCropView(owner).setFrameColor(owner.getResources().getColor(R.color.colorPrimary, null));
        } else {
            CameraCaptureDialog.getCropView(owner).setHandleColor(owner.getResources().getColor(R.color.colorPrimary));
            CameraCaptureDialog.getCropView(owner).setFrameColor(owner.getResources().getColor(R.color.colorPrimary));
        }

        // The load runs as a request, and its outcome goes to ErrorLogCallback, which is given
        // this callback and the same path.
        LoadRequest request = CameraCaptureDialog.getCropView(owner).load(Uri.fromFile(new File(path)));
        ErrorLogCallback callback = new ErrorLogCallback(this, path);
        request.execute(callback);
    }

    @Override
    public void onVideoRecorded(String filePath) {
        Toast.makeText(owner.getContext(), "onVideoRecorded " + filePath, Toast.LENGTH_SHORT).show();
    }
}
