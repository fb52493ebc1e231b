package app.shop.camera.engine.session.listeners;

import app.camera.callbacks.FileCallback;
import app.shop.camera.engine.utils.ImageSize;

import java.io.File;

/**
 * Hears a video recording start and stop.
 */
public interface PreviewListener {

    /** Recording has started at this video size. */
    void onVideoRecordStarted(ImageSize videoSize);

    /** Recording into file has stopped. */
    void onVideoRecordStopped(File file, FileCallback callback);
}
