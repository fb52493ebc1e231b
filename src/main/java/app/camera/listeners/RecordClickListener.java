/*
 * Debounced click listener that forwards each accepted click to RecordButton's static click
 * handler for the stored button.
 */
package app.camera.listeners;

import android.view.View;

import com.tordevel.camera_fragment.widgets.RecordButton;

public class RecordClickListener implements View.OnClickListener {

    public final RecordButton recordButton;
    /**
     * Time of the last accepted click in epoch milliseconds; because it starts at 0, the first
     * click always passes.
     */
    public long lastClickTime = 0;

    public RecordClickListener(RecordButton recordButton) {
        this.recordButton = recordButton;
    }

    @Override
    public void onClick(View v) {
        // Example: after a click accepted at 5000, a click at 5600 is dropped without touching
        // lastClickTime, and a click at 6001 is accepted because 6001 - 5000 is not below 1000.
        if(System.currentTimeMillis() - lastClickTime < 1000) // ignore clicks within 1000 ms of the previous one
            return;
        lastClickTime = System.currentTimeMillis();
        RecordButton.onButtonClicked(recordButton);
    }
}
