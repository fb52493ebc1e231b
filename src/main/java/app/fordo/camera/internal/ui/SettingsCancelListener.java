package app.fordo.camera.internal.ui;

import android.content.DialogInterface;

import app.shop.camera.engine.device.CameraProvider;

/**
 * Closes the settings dialog and keeps the quality as it was.
 */
public class SettingsCancelListener implements DialogInterface.OnClickListener {

    public final CameraProvider fragment;

    public SettingsCancelListener(CameraProvider fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.newQuality = 0;
        fragment.settingsDialog.dismiss();
    }
}
