package app.shop.camera.engine.controller.view;

/**
 * What a camera controller shows its preview and results on. The controller casts it to
 * CameraDevice for every call.
 */
public interface CameraDeviceRef {
}
