/*
 * Declares what a camera view calls on its controller, generic in the camera id type: lifecycle
 * hooks, photo and video capture, flash, quality and camera switching, and the latest output file.
 */
package app.camera.view;

import android.os.Bundle;

import app.camera.callbacks.FileCallback;

import java.io.File;

public interface CameraController<CameraId> {


    void stopVideoRecord(FileCallback callback);

    void setFlashMode(int flashMode);

    void onCreate(Bundle savedInstanceState);

    void takePhoto(FileCallback callback, String directory, String filename);

    void startVideoRecord(String directory, String filename);

    void switchQuality();

    void reconnect();

    void close();

    void onDestroy();

    CharSequence[] getVideoQualityOptions();

    void switchCamera(int facing);

    CharSequence[] getPhotoQualityOptions();

    File getOutputFile();
}
