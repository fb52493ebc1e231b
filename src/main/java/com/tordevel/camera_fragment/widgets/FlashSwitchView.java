/*
 * An image button that shows one of three flash icons (on, off or auto), depending on which show
 * method was called last; it starts on auto. The icons are loaded once in the two-argument
 * constructor, which the one-argument constructor chains into. Disabling the button dims it to
 * half opacity on API 16 and up.
 */
package com.tordevel.camera_fragment.widgets;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.tordevel.R;

/**
 * This button provider a quick switch between flash modes.
 */
public class FlashSwitchView extends AppCompatImageButton {

    // ////////
    // Instance variables
    // ////////

    public Drawable onIcon;
    public Drawable offIcon;
    public Drawable autoIcon;

    // ////////
    // Constructor
    // ////////

    public FlashSwitchView(Context context) {
        this(context, null);
    }

    public FlashSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onIcon  = ContextCompat.getDrawable(context, R.mipmap.ic_flash_on_white_24dp);
        offIcon = ContextCompat.getDrawable(context, R.mipmap.ic_flash_off_white_24dp);
        autoIcon= ContextCompat.getDrawable(context, R.mipmap.ic_flash_auto_white_24dp);
        // The background is transparent instead of the dark circle the other camera buttons use,
        // so only the icon is drawn.
        setBackgroundColor(Color.TRANSPARENT);
        showAutoIcon();
    }

    // ////////
    // Public API
    // ////////

    public void showAutoIcon() {
        setImageDrawable(autoIcon);
    }

    /** Show flash off icon. */
    public void showOffIcon() {
        setImageDrawable(offIcon);
    }

    public void showOnIcon() {
        setImageDrawable(onIcon);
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
