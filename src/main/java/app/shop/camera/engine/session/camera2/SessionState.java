package app.shop.camera.engine.session.camera2;

/**
 * The cameras a session knows. backCameraId holds the front camera and externalCameraId the back
 * camera; either is null when the device has no such camera.
 */
public abstract class SessionState<CameraId, SurfaceListener> {

    public CameraId currentCameraId;
    public CameraId backCameraId;
    public CameraId externalCameraId;

    /** The number of cameras. */
    public abstract int getRotation();
}
