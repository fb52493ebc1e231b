/*
 * Window insets listener for a ScrimInsetsRelativeLayout that works like the frame variant: it
 * refreshes drawing, posts a redraw, notifies an optional insets callback and consumes the system
 * window insets on every change.
 */
package app.ui.scrim;

import android.support.v4.view.WindowInsetsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.OnApplyWindowInsetsListener;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

public class ScrimInsetsRelativeListener implements OnApplyWindowInsetsListener
{
    public final ScrimInsetsRelativeLayout layout;

    public ScrimInsetsRelativeListener(ScrimInsetsRelativeLayout layout) {

        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {


        // This is checked again on every call, so drawing turns on once
        // the layout has an inset foreground.
        layout.setWillNotDraw(layout.getInsetForeground() == null);
        // Posting on the next animation frame redraws the layout with its current foreground
        // state.
        ViewCompat.postInvalidateOnAnimation(layout);

        // The insets callback is optional, so this step is skipped when getOnInsetsCallback
        // returns null.
        if (layout.getOnInsetsCallback() != null) {
            layout.getOnInsetsCallback().onInsetsChanged(insets);
        }

        // The returned copy has its system window insets consumed, so later receivers see them as
        // already handled.
        return insets.consumeSystemWindowInsets();
    }    
}
