package app.fordo.camera.internal.ui;

import android.content.DialogInterface;

import app.shop.camera.engine.device.CameraProvider;

/**
 * Applies a newly picked quality: the camera reopens with it, with the controls locked until its
 * preview is back.
 */
public class SettingsOkListener implements DialogInterface.OnClickListener {

    public final CameraProvider fragment;

    public SettingsOkListener(CameraProvider fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.newQuality > 0 && fragment.newQuality != fragment.settings.mediaQuality) {
            fragment.settings.mediaQuality = fragment.newQuality;
            dialog.dismiss();
            if (fragment.stateListener != null) {
                fragment.stateListener.lockControls();
            }
            fragment.cameraController.switchQuality();
        }
    }
}
