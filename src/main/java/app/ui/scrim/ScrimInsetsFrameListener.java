/*
 * Window insets listener for a ScrimInsetsFrameLayout. On each insets change it updates whether
 * the layout draws, schedules a redraw, passes the insets to the layout's optional callback, and
 * consumes the system window insets.
 */
package app.ui.scrim;

import android.support.v4.view.WindowInsetsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.OnApplyWindowInsetsListener;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsFrameLayout;

public class ScrimInsetsFrameListener implements OnApplyWindowInsetsListener {

    public final ScrimInsetsFrameLayout layout;

    public ScrimInsetsFrameListener(ScrimInsetsFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Drawing stays disabled while the layout has no inset foreground, and this is
        // checked again on every insets change.
        layout.setWillNotDraw(layout.getInsetForeground() == null);
        // The redraw is posted for the next animation frame, so a changed foreground state shows
        // without a manual invalidate.
        ViewCompat.postInvalidateOnAnimation(layout);
        // The callback is optional, and without one the insets are only consumed and the layout
        // redrawn.
        if (layout.getOnInsetsCallback() != null) {
            layout.getOnInsetsCallback().onInsetsChanged(insets);
        }
        // This returns a copy with the system window insets consumed, so views that receive the
        // result see those insets as already handled.
        return insets.consumeSystemWindowInsets();
    }
}
