package app.camera.callbacks;

import java.io.File;

/**
 * Hears the camera's state change, to show it on the controls.
 */
public abstract class CameraStateCallback {

    public abstract void onOrientationChanged(int newOrientation);

    public abstract void onPhotoMode();

    public abstract void onVideoMode();

    public abstract void onFrontCamera();

    public abstract void onBackCamera();

    public abstract void onFlashAuto();

    public abstract void onFlashOn();

    public abstract void onFlashOff();

    /** Ready to take a photo. */
    public abstract void onTakePhoto();

    /** A video recording is in progress. */
    public abstract void onStartVideoRecord();

    /** Ready to record a video. */
    public abstract void onVideoRecordFinished();

    public abstract void onStopVideoRecord();

    /** A video recording into this file has started. */
    public abstract void onVideoRecordStarted(File file);
}
