package app.shop.camera.engine.device;

import app.camera.callbacks.FileCallback;
import app.shop.camera.engine.controller.view.CameraDeviceRef;
import app.shop.camera.engine.device.preview.PreviewSurface;
import app.shop.camera.engine.utils.ImageSize;

/**
 * Shows what the controller reports on its camera fragment (host): the preview, the state of the
 * controls, and the photos taken.
 */
public class CameraDevice implements CameraDeviceRef {

    public final CameraProvider host;

    public CameraDevice(CameraProvider host) {
        this.host = host;
    }

    public void releasePreview() {
        if (host.previewContainer != null) {
            host.previewContainer.removeAllViews();
        }
    }

    /**
     * The camera is open: its preview takes the container at its aspect ratio, its qualities go to
     * the settings dialog, and the controls locked for the switch are free again.
     */
    public void setupPreview(ImageSize previewSize, PreviewSurface preview) {
        host.videoQualities = host.cameraController.getVideoQualityOptions();
        host.photoQualities = host.cameraController.getPhotoQualityOptions();
        host.previewContainer.removeAllViews();
        host.previewContainer.addView(preview);
        host.previewContainer.setAspectRatio(previewSize.height / (double) previewSize.width);
        if (host.stateListener != null) {
            host.stateListener.unlockControls();
        }
    }

    /**
     * Media action 102 (none fixed by the set-up) lets the user switch between photo and video.
     * The controls show the fragment's current mode.
     */
    public void showMediaAction(int mediaAction) {
        if (host.stateListener != null) {
            host.stateListener.setMediaActionSwitchVisible(mediaAction == 102);
        }
        if (host.controlsListener != null) {
            if (host.mediaAction == 1) {
                host.controlsListener.onVideoMode();
            } else {
                host.controlsListener.onPhotoMode();
            }
        }
    }

    /** Switching cameras is offered when there is more than one camera. */
    public void updateCameraSwitcher(int numberOfCameras) {
        if (host.stateListener != null) {
            host.stateListener.allowCameraSwitching(numberOfCameras > 1);
        }
    }

    /** The photo is in the controller's output file: its bytes and path go to both callbacks. */
    public void onPhotoTaken(byte[] bytes, FileCallback callback) {
        String path = host.cameraController.getOutputFile().toString();
        if (host.resultCallback != null) {
            host.resultCallback.onPhotoTaken(bytes, path);
        }
        if (callback != null) {
            callback.onPhotoTaken(bytes, path);
        }
    }

    /**
     * The recording has stopped. The one that stopped it hands the file on and resets the
     * controls, so nothing is left to do here.
     */
    public void onVideoRecorded(FileCallback callback) {
    }
}
