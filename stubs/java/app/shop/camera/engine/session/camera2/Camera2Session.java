/*
 * Stand-in for the phone's camera device as the Camera2 API drives it. The device has a back
 * camera "0" and a front camera "1"; it opens and closes them at once, and a photo is a real
 * JPEG of the size of the chosen quality, in one colour per camera. Video recording hands back
 * its file but writes nothing into it.
 */
package app.shop.camera.engine.session.camera2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView.SurfaceTextureListener;

import app.camera.callbacks.FileCallback;
import app.camera.settings.CameraSettings;
import app.shop.camera.engine.session.CameraSession;
import app.shop.camera.engine.session.listeners.CaptureListener;
import app.shop.camera.engine.session.listeners.PreviewListener;
import app.shop.camera.engine.session.listeners.SessionCallback;
import app.shop.camera.engine.session.listeners.SessionStateListener;
import app.shop.camera.engine.utils.ImageSize;
import app.shop.camera.engine.utils.QualityOption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Camera2Session extends SessionState<String, SurfaceTextureListener>
        implements CameraSession<String, SurfaceTextureListener> {

    /** The device answers on the main thread, after the call that asked. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CameraSettings settings;
    public boolean open;
    /** 1 on, 2 off, 3 auto. */
    public int flashMode = 3;
    public File videoFile;
    public PreviewListener videoListener;

    @Override
    public void initialize(CameraSettings settings, Context context) {
        this.settings = settings;
        rearCameraId = "0";
        frontCameraId = "1";
    }

    @Override
    public int getNumberOfCameras() {
        return 2;
    }

    /** The picture and preview size of a media quality. */
    public static ImageSize sizeOf(int mediaQuality) {
        switch (mediaQuality) {
            case 14:
                return new ImageSize(640, 480);
            case 13:
                return new ImageSize(480, 360);
            case 11:
            case 15:
                return new ImageSize(160, 120);
            default:
                return new ImageSize(320, 240);
        }
    }

    public static CharSequence[] options(int... mediaQualities) {
        CharSequence[] options = new CharSequence[mediaQualities.length];
        for (int i = 0; i < options.length; i++) {
            options[i] = new QualityOption(mediaQualities[i], sizeOf(mediaQualities[i]));
        }
        return options;
    }

    @Override
    public void openCamera(final String cameraId, final SessionCallback callback) {
        currentCameraId = cameraId;
        open = true;
        final ImageSize previewSize = sizeOf(settings.mediaQuality);
        handler.post(() -> callback.onCameraOpened(cameraId, previewSize, null));
    }

    /** Only an open camera reports that it closed. */
    @Override
    public void closeCamera(final SessionStateListener listener) {
        if (open) {
            open = false;
            if (listener != null) {
                final String cameraId = currentCameraId;
                handler.post(() -> listener.onCameraClosed(cameraId));
            }
        }
    }

    @Override
    public void takePhoto(final File file, final CaptureListener listener, final FileCallback callback) {
        ImageSize size = sizeOf(settings.mediaQuality);
        Bitmap picture = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(currentCameraId.equals(frontCameraId) ? Color.rgb(255, 183, 77) : Color.rgb(79, 195, 247));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final byte[] bytes = jpeg.toByteArray();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            handler.post(listener::onPhotoTakeError);
            return;
        }
        handler.post(() -> listener.onPhotoTaken(bytes, file, callback));
    }

    @Override
    public void startVideoRecord(File file, final PreviewListener listener) {
        videoFile = file;
        videoListener = listener;
        final ImageSize videoSize = sizeOf(settings.mediaQuality);
        handler.post(() -> listener.onVideoRecordStarted(videoSize));
    }

    @Override
    public void stopVideoRecord(FileCallback callback) {
        if (videoListener != null) {
            videoListener.onVideoRecordStopped(videoFile, callback);
            videoListener = null;
        }
    }

    @Override
    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    @Override
    public void release() {
        open = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public CharSequence[] getVideoQualityOptions() {
        return settings.initialMediaQuality == 10 ? options(10, 13, 12, 11) : options(13, 12, 11);
    }

    @Override
    public CharSequence[] getPhotoQualityOptions() {
        return options(14, 13, 12, 15);
    }
}
