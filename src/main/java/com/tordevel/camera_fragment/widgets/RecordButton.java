/*
 * An image button used as the capture control, showing a photo icon, a start-video icon or a stop
 * icon. Each show method also resets the padding, so the stop icon gets an 18 dp inset and is
 * drawn smaller than the other two icons, which get 8 dp. Clicks go to a RecordClickListener built
 * around this button, with the click sound turned off. All three icons are loaded once in the
 * three-argument constructor, which the other constructors chain into.
 */
package com.tordevel.camera_fragment.widgets;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.tordevel.R;

import app.camera.listeners.RecordClickListener;

import app.net.ApiClient;

/**
 * the button used to start video recording or capture the image.
 */
public class RecordButton extends AppCompatImageButton {


    public Drawable photoIcon;
    public Drawable videoIcon;
    public Drawable stopIcon;

    /**
     * Both paddings stay in dp; setIconPadding converts them to pixels on every call, whereas the
     * switch views convert their padding field once.
     */
    public int normalPadding = 8;
    public int recordingPadding = 18;

    public RecordButton(Context context) {
        this(context, null, 0);
    }
    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        photoIcon = ContextCompat.getDrawable(context, R.drawable.take_photo_button);
        videoIcon = ContextCompat.getDrawable(context, R.drawable.start_video_record_button);
        stopIcon  = ContextCompat.getDrawable(context, R.drawable.stop_button_background);

        // setBackground exists only from API 16, so on older versions the button keeps its default
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(ContextCompat.getDrawable(context, R.drawable.circle_frame_background));
        }
        setOnClickListener(new RecordClickListener(this));
        setSoundEffectsEnabled(false);
        setIconPadding(normalPadding);
        showPhotoIcon();
    }

    /** Click hook for the button; does nothing. */
    public static void onButtonClicked(RecordButton button) {}

    private void setIconPadding(int paddingDp) {
        int dimension = ApiClient.dpToPx(getContext(), paddingDp);
        setPadding(dimension, dimension, dimension, dimension);
    }

    public void showPhotoIcon() {
        setImageDrawable(photoIcon);
        setIconPadding(normalPadding);
    }

    /** Show the stop video recording icon. */
    public void showStopIcon() {
        setImageDrawable(stopIcon);
        setIconPadding(recordingPadding);
    }

    public void showVideoIcon() {
        setImageDrawable(videoIcon);
        setIconPadding(normalPadding);
    }

    public interface RecordButtonListener {
    }

    /**
     * Accepts a RecordButtonListener; it is not used.
     * @param listener listener to listen on.
     */
    public void setRecordButtonListener(final RecordButtonListener listener) {
    }
}
