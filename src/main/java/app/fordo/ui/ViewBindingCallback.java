package app.fordo.ui;

import android.view.View;

import app.camera.callbacks.ProgressCallback;

/**
 * onProgress writes the size text and onFileSaved the duration text. setEnabled and setSelected
 * toggle the visibility of those same two views.
 */
public class ViewBindingCallback extends ProgressCallback {
    public final CameraCaptureDialog dialog;

    public ViewBindingCallback(CameraCaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(long duration, String textDuration) {
        CameraCaptureDialog.getSizeText(dialog).setText(textDuration);
    }


    @Override
    public void onFileSaved(String duration) {
        CameraCaptureDialog.getDurationText(dialog).setText(duration);
    }

    @Override
    public void setSelected(boolean selected) {
        CameraCaptureDialog.getDurationText(dialog).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        CameraCaptureDialog.getSizeText(dialog).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
