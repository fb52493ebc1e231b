package app.shop.camera.engine.session.listeners;

import app.camera.callbacks.FileCallback;

import java.io.File;

/**
 * Hears how taking a photo ended.
 */
public interface CaptureListener {

    /** The JPEG bytes were written to file. */
    void onPhotoTaken(byte[] bytes, File file, FileCallback callback);

    /** The photo could not be taken or written. */
    void onPhotoTakeError();
}
