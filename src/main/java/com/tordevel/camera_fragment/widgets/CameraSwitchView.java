/*
 * An image button whose image toggles between a front-camera icon and a rear-camera icon. Callers
 * pick the icon by calling showFrontIcon or showRearIcon, and the button starts on the rear icon.
 * Both icons are loaded once in the two-argument constructor, which the other constructors chain
 * into, and sit on a dark circular background with equal padding on all sides. Disabling the
 * button dims it to half opacity on API 16 and up.
 */
package com.tordevel.camera_fragment.widgets;

import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.tordevel.R;

import app.net.ApiClient;

/**
 * sd the switch beetwen back and front camera.
 */
public class CameraSwitchView extends AppCompatImageButton {

    // ////////
    // Instance variables
    // ////////

    /**
     * Icon of camera facing front.
     */
    public Drawable frontIcon;

    /**
     * Icon of Camera facing back.
     */
    public Drawable rearIcon;

    /**
     * Starts as a dp value; the constructor converts it with ApiClient.dpToPx and stores the pixel
     * result back here, so after construction it holds pixels.
     */
    public int iconPadding = 5;

    // ////////
    // Constructor
    // ////////

    public CameraSwitchView(Context context) {
        this(context, null);
    }

    public CameraSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context viewContext = getContext();
        frontIcon = ContextCompat.getDrawable(viewContext, R.mipmap.ic_camera_front_white_24dp);
        // Wrapping lets DrawableCompat tint the icon consistently across API levels.
        frontIcon = DrawableCompat.wrap(frontIcon);
        rearIcon = ContextCompat.getDrawable(viewContext, R.mipmap.ic_camera_rear_white_24dp);
        rearIcon = DrawableCompat.wrap(rearIcon);
        setBackgroundResource(R.drawable.circle_frame_background_dark);
        showRearIcon();
        iconPadding = ApiClient.dpToPx(viewContext, iconPadding);
        setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        showRearIcon();
    }

    public CameraSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /** {@inheritDoc} */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    // ////////
    // Public API
    // ////////

    public void showRearIcon() {
        setImageDrawable(rearIcon);
    }

    public void showFrontIcon() {
        setImageDrawable(frontIcon);
    }
}
