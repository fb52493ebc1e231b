package app.shop.camera.engine.session.camera2;

/**
 * The cameras a session knows. frontCameraId or rearCameraId is null when the device has no such
 * camera.
 */
public abstract class SessionState<CameraId, SurfaceListener> {

    public CameraId currentCameraId;
    public CameraId frontCameraId;
    public CameraId rearCameraId;

    /** The number of cameras. */
    public abstract int getNumberOfCameras();
}
