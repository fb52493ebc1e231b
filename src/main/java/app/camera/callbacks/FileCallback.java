/*
 * Receives a captured photo's bytes and file path, or a recorded video's file path.
 */
package app.camera.callbacks;

public abstract class FileCallback {
    public abstract void onPhotoTaken(byte[] data, String filePath);

    public abstract void onVideoRecorded(String filePath);
}
