/*
 * An image button that shows either a photo-camera icon or a video-camera icon and starts on the
 * video icon. Its clicks go to a MediaSwitchClickListener that is built around the button itself.
 * The icons are loaded and wrapped once in the two-argument constructor, which the other
 * constructors chain into, and the padding field is converted from dp to pixels there. Disabling
 * the button dims it to half opacity on API 16 and up.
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

import app.camera.listeners.MediaSwitchClickListener;

import app.net.ApiClient;

/**
 * The button provide the switch between taking picture mode or recording video mode.
 */
public class MediaActionSwitchView extends AppCompatImageButton {


    public interface OnMediaActionStateChangeListener {
    }

    public Drawable photoIcon;
    public Drawable videoIcon;
    public int iconPadding = 5;

    public MediaActionSwitchView(Context context) {
        this(context, null);
    }

    public MediaActionSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context viewContext = getContext();
        photoIcon = ContextCompat.getDrawable(viewContext, R.mipmap.ic_photo_camera_white_24dp);
        // Wrapping lets DrawableCompat tint the icon consistently across API levels.
        photoIcon = DrawableCompat.wrap(photoIcon);
        videoIcon = ContextCompat.getDrawable(viewContext, R.mipmap.ic_videocam_white_24dp);
        videoIcon = DrawableCompat.wrap(videoIcon);
        setBackgroundResource(R.drawable.circle_frame_background_dark);
        setOnClickListener(new MediaSwitchClickListener(this));
        // Overwrites the dp value with pixels, and the same 5 dp inset is applied to all four
        // sides.
        iconPadding = ApiClient.dpToPx(viewContext, iconPadding);
        setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // The button starts in the video-icon state; callers switch it with showPhotoIcon and
        // showVideoIcon.
        showVideoIcon();
    }

    public MediaActionSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /** Click hook for the switch; does nothing. */
    public static void onViewClicked(MediaActionSwitchView view) {}

    public void showPhotoIcon() {
        setImageDrawable(photoIcon);
    }

    public void showVideoIcon() {
        setImageDrawable(videoIcon);
    }

    /** {@inheritDoc} */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /**
     * Accepts a Photo or Video mode state change listener; it is not used.
     * @param listener listener to listen on.
     */
    public void setOnMediaActionStateChangeListener(OnMediaActionStateChangeListener listener) {
    }
}
