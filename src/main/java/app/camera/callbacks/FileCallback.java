package app.camera.callbacks;

public abstract class FileCallback {
    public abstract void saveFile(byte[] data, String filePath);

    public abstract void onFileReady(String message);
}
