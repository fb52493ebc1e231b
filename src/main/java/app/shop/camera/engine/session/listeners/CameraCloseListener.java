package app.shop.camera.engine.session.listeners;

/**
 * Hears that a camera was closed.
 */
public interface CameraCloseListener {

    void onCameraClosed(Object cameraId);
}
