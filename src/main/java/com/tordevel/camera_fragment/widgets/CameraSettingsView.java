/*
 * An image button that always shows the settings icon, centered on a dark circular background. The
 * three-argument constructor sets this up, and the shorter constructors chain into it. Disabling
 * the button dims it to half opacity on API 16 and up; on older versions only the enabled state
 * changes.
 */
package com.tordevel.camera_fragment.widgets;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.tordevel.R;

/**
 * the settings button.
 */
public class CameraSettingsView extends AppCompatImageButton {

    // ////////
    // Constructor
    // ////////

    public CameraSettingsView(Context context) {
        this(context, null, 0);
    }

    public CameraSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.circle_frame_background_dark);
        setImageResource(R.drawable.ic_settings_white);
        // CENTER draws the icon at its own size instead of scaling it to the button.
        setScaleType(ScaleType.CENTER);
    }

    /** {@inheritDoc} */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setAlpha(enabled ? 1.0f : 0.5f);
        }
    }
}
