/*
 * Reflects camera events onto CameraCaptureDialog's controls. Each CameraStateCallback method
 * fetches views through CameraCaptureDialog's static getters and changes an icon, a visibility or
 * a rotation. No state is kept beyond the dialog reference, so each control shows whatever the
 * last event touching it set. Photo and video modes flip the media switch and the record button in
 * opposite directions, and only photo mode shows the flash switch.
 */
package app.fordo.ui;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;

import app.camera.callbacks.CameraStateCallback;

import java.io.File;

public class CameraControlsCallback extends CameraStateCallback {

    public final CameraCaptureDialog dialog;

    public CameraControlsCallback(CameraCaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
        // The direct View.setRotation path runs only above API level O; O itself and older levels
        // go through ViewCompat. Both paths give all five controls the same angle, so a value of
        // 90 turns each of them by 90 degrees.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            CameraCaptureDialog.getCameraSwitch(dialog).setRotation(newOrientation);
            CameraCaptureDialog.getMediaActionSwitch(dialog).setRotation(newOrientation);
            CameraCaptureDialog.getFlashSwitch(dialog).setRotation(newOrientation);
            CameraCaptureDialog.getDurationText(dialog).setRotation(newOrientation);
            CameraCaptureDialog.getSizeText(dialog).setRotation(newOrientation);
        } else {
            ViewCompat.setRotation(CameraCaptureDialog.getCameraSwitch(dialog), (float) newOrientation);
            ViewCompat.setRotation(CameraCaptureDialog.getMediaActionSwitch(dialog), (float) newOrientation);
            ViewCompat.setRotation(CameraCaptureDialog.getFlashSwitch(dialog), (float) newOrientation);
            ViewCompat.setRotation(CameraCaptureDialog.getDurationText(dialog), (float) newOrientation);
            ViewCompat.setRotation(CameraCaptureDialog.getSizeText(dialog), (float) newOrientation);
        }
    }

    /**
     * In photo mode the media switch shows the video icon, the mode it would switch to, while the
     * record button shows the photo icon; onVideoMode does the reverse.
     */
    @Override
    public void onPhotoMode() {
        // Set UI states
        CameraCaptureDialog.getMediaActionSwitch(dialog).showVideoIcon();

        CameraCaptureDialog.getRecordButton(dialog).showPhotoIcon();

        // The flash switch is visible only in photo mode; onVideoMode sets it GONE, so there it
        // also gives up its layout space.
        CameraCaptureDialog.getFlashSwitch(dialog).setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoMode() {

        // Set UI states
        CameraCaptureDialog.getMediaActionSwitch(dialog).showPhotoIcon();

        CameraCaptureDialog.getRecordButton(dialog).showVideoIcon();

        CameraCaptureDialog.getFlashSwitch(dialog).setVisibility(View.GONE);
    }

    @Override
    public void onFrontCamera() {
        CameraCaptureDialog.getCameraSwitch(dialog).showFrontIcon();
    }

    @Override
    public void onBackCamera() {
        CameraCaptureDialog.getCameraSwitch(dialog).showRearIcon();
    }

    @Override
    public void onFlashAuto() {
        CameraCaptureDialog.getFlashSwitch(dialog).showAutoIcon();
    }

    @Override
    public void onFlashOn() {
        CameraCaptureDialog.getFlashSwitch(dialog).showOnIcon();

    }

    @Override
    public void onFlashOff() {
        CameraCaptureDialog.getFlashSwitch(dialog).showOffIcon();
    }

    @Override
    public void onTakePhoto() {
        // After a photo the record button returns to the photo icon, the same state onPhotoMode
        // leaves it in.
        CameraCaptureDialog.getRecordButton(dialog).showPhotoIcon();

    }

    @Override
    public void onStartVideoRecord() {
        // While recording, the record button shows a stop icon, and onVideoRecordFinished returns
        // it to the video icon.
        CameraCaptureDialog.getRecordButton(dialog).showStopIcon();
    }

    @Override
    public void onVideoRecordFinished() {
        CameraCaptureDialog.getRecordButton(dialog).showVideoIcon();
    }

    @Override
    public void onStopVideoRecord() {
        // Only the size text and the settings view change here; the record button's icon is reset
        // separately by onVideoRecordFinished.
        CameraCaptureDialog.getSizeText(dialog).setVisibility(View.GONE);
        CameraCaptureDialog.getSettingsView(dialog).setVisibility(View.VISIBLE);

    }

    /**
     * A started recording needs no change to the controls.
     */
    @Override
    public void onVideoRecordStarted(File videoFile) {

    }
}
