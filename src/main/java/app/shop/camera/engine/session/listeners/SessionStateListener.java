package app.shop.camera.engine.session.listeners;

/**
 * Hears that a camera was closed.
 */
public interface SessionStateListener {

    void onCameraClosed(Object cameraId);
}
