package app.shop.camera.engine.session.listeners;

import app.shop.camera.engine.utils.ImageSize;

/**
 * Hears how opening a camera ended.
 */
public interface SessionCallback {

    /** The camera is open; its preview has this size and draws through surfaceListener. */
    void onCameraOpened(Object cameraId, ImageSize previewSize, Object surfaceListener);

    void onCameraOpenError();
}
