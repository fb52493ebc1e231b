package app.shop.camera.engine.controller.view;

/**
 * What a camera controller shows its preview and results on. The controller casts it to
 * CameraFragmentView for every call.
 */
public interface CameraView {
}
