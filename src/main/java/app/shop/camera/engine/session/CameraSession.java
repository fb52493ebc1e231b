package app.shop.camera.engine.session;

import android.content.Context;

import app.camera.callbacks.FileCallback;
import app.camera.settings.CameraSettings;
import app.shop.camera.engine.session.listeners.CameraPhotoListener;
import app.shop.camera.engine.session.listeners.CameraVideoListener;
import app.shop.camera.engine.session.listeners.CameraOpenListener;
import app.shop.camera.engine.session.listeners.CameraCloseListener;

import java.io.File;

/**
 * The camera device as the controller drives it. CameraId identifies a camera; SurfaceListener is
 * the kind of listener the preview surface takes.
 */
public interface CameraSession<CameraId, SurfaceListener> {

    void initialize(CameraSettings settings, Context context);

    void openCamera(CameraId cameraId, CameraOpenListener callback);

    /** A null listener hears nothing back. */
    void closeCamera(CameraCloseListener listener);

    /** Takes a photo into file. */
    void takePhoto(File file, CameraPhotoListener listener, FileCallback callback);

    /** Starts recording a video into file. */
    void startVideoRecord(File file, CameraVideoListener listener);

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
