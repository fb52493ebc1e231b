/*
 * Passes recording progress from the camera library to CameraCaptureDialog's size and duration
 * text views. Each call fetches the view through the dialog's static getters at call time, so
 * those views must exist whenever progress is reported.
 */
package app.fordo.ui;

import android.view.View;

import app.camera.callbacks.ProgressCallback;

/**
 * setRecordSizeText writes the size text and setRecordDurationText the duration text.
 * setRecordSizeTextVisible and setRecordDurationTextVisible toggle the visibility of those two views.
 */
public class ViewBindingCallback extends ProgressCallback {
    public final CameraCaptureDialog dialog;

    public ViewBindingCallback(CameraCaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void setRecordSizeText(long fileSize, String sizeText) {
        CameraCaptureDialog.getSizeText(dialog).setText(sizeText);
    }


    @Override
    public void setRecordDurationText(String duration) {
        CameraCaptureDialog.getDurationText(dialog).setText(duration);
    }

    @Override
    public void setRecordDurationTextVisible(boolean visible) {
        // GONE is used instead of INVISIBLE, so a hidden view takes up no layout space.
        CameraCaptureDialog.getDurationText(dialog).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecordSizeTextVisible(boolean visible) {
        CameraCaptureDialog.getSizeText(dialog).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
