/*
 * Stores the tapped row's quality in the fragment's shared newQuality field, where
 * SettingsOkListener reads it and SettingsCancelListener resets it to 0.
 */
package app.fordo.camera.internal.ui;

import android.content.DialogInterface;

import app.shop.camera.engine.device.CameraProvider;
import app.shop.camera.engine.utils.QualityOption;

/**
 * Notes the video quality picked in the settings dialog; OK applies it.
 */
public class VideoQualityClickListener implements DialogInterface.OnClickListener {

    public final CameraProvider fragment;

    public VideoQualityClickListener(CameraProvider fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes videoQualities, which CameraDevice.setupPreview fills; each entry must be
        // a QualityOption or the cast throws.
        fragment.newQuality = ((QualityOption) fragment.videoQualities[which]).mediaQuality;
    }
}
