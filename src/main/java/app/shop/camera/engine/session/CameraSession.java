package app.shop.camera.engine.session;

import android.content.Context;

import app.camera.callbacks.FileCallback;
import app.camera.settings.CameraSettings;
import app.shop.camera.engine.session.listeners.CaptureListener;
import app.shop.camera.engine.session.listeners.PreviewListener;
import app.shop.camera.engine.session.listeners.SessionCallback;
import app.shop.camera.engine.session.listeners.SessionStateListener;

import java.io.File;

/**
 * The camera device as the controller drives it. CameraId identifies a camera; SurfaceListener is
 * the kind of listener the preview surface takes.
 */
public interface CameraSession<CameraId, SurfaceListener> {

    void initialize(CameraSettings settings, Context context);

    void openCamera(CameraId cameraId, SessionCallback callback);

    /** A null listener hears nothing back. */
    void closeCamera(SessionStateListener listener);

    /** Takes a photo into file. */
    void takePhoto(File file, CaptureListener listener, FileCallback callback);

    /** Starts recording a video into file. */
    void startVideoRecord(File file, PreviewListener listener);

    /** Stops the video recording. */
    void stopVideoRecord(FileCallback callback);

    /** Flash mode: 1 on, 2 off, 3 auto. */
    void setFlashMode(int flashMode);

    void release();

    /** The video qualities, as QualityOptions. */
    CharSequence[] getVideoQualityOptions();

    /** The photo qualities, as QualityOptions. */
    CharSequence[] getPhotoQualityOptions();
}
