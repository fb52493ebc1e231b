package app.camera.view;

import android.os.Bundle;

import app.camera.callbacks.FileCallback;

import java.io.File;

/**
 * CameraId is the type that identifies a camera device. Camera2Controller binds it to String.
 */
public interface CameraController<CameraId> {


    void stopVideoRecord(FileCallback callback);

    void setZoom(int zoom);

    void restoreState(Bundle state);

    void takePhoto(FileCallback callback, String directory, String filename);

    void startVideoRecord(String directory, String filename);

    void startPreview();

    void reconnect();

    void close();

    void onDestroy();

    CharSequence[] getEntries();

    void switchCamera(int facing);

    CharSequence[] getEntryValues();

    File getOutputFile();
}
