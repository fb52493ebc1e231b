/*
 * Click listener that hands each click over to MediaActionSwitchView's static click handler,
 * passing along the switch view stored at construction.
 */
package app.camera.listeners;

import android.view.View;

import com.tordevel.camera_fragment.widgets.MediaActionSwitchView;

/**
 * {@link View.OnClickListener} for the media action switch
 */
public class MediaSwitchClickListener implements View.OnClickListener {
    public final MediaActionSwitchView switchView;

    public MediaSwitchClickListener(MediaActionSwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is ignored; the handler always receives the switch given to the
        // constructor.
        MediaActionSwitchView.onViewClicked(switchView);
    }
}
