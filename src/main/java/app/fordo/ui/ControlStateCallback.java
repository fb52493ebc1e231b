package app.fordo.ui;

import android.view.View;

import app.camera.callbacks.RecorderControl;

/**
 * Toggles the dialog's controls as recording starts, stops or pauses.
 */
public class ControlStateCallback extends RecorderControl {

    public final CameraCaptureDialog dialog;

    public ControlStateCallback(CameraCaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void lockControls() {
        // These four controls stay disabled while the camera switches, and unlockControls re-enables
        // the same four.
        CameraCaptureDialog.getCameraSwitch(dialog).setEnabled(false);
        CameraCaptureDialog.getRecordButton(dialog).setEnabled(false);
        CameraCaptureDialog.getSettingsView(dialog).setEnabled(false);
        CameraCaptureDialog.getFlashSwitch(dialog).setEnabled(false);
    }

    @Override
    public void setMediaActionSwitchVisible(boolean visible) {
        // INVISIBLE keeps the switch's layout space while it is hidden.
        CameraCaptureDialog.getMediaActionSwitch(dialog).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void allowCameraSwitching(boolean allowed) {
        // The camera switch shows only when allowed is true. Otherwise it is GONE.
        CameraCaptureDialog.getCameraSwitch(dialog).setVisibility(allowed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unlockControls() {
        CameraCaptureDialog.getCameraSwitch(dialog).setEnabled(true);
        CameraCaptureDialog.getRecordButton(dialog).setEnabled(true);
        CameraCaptureDialog.getSettingsView(dialog).setEnabled(true);
        CameraCaptureDialog.getFlashSwitch(dialog).setEnabled(true);
    }

    @Override
    public void allowRecord(boolean allowed) {
        // The record button is usable only while recording is allowed.
        CameraCaptureDialog.getRecordButton(dialog).setEnabled(allowed);
    }
}
