package app.chat;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Scrolls the dialogs list so that the target row ends at the top.
 */
public class SpanAwareLayoutManager extends LinearSmoothScroller {

    public SpanAwareLayoutManager(ChatContactsFragment fragment, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
