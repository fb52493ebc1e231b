// Stands in for the pull-from-bottom SwipeRefreshLayoutBottom widget (the support SwipeRefreshLayout, pulled at the bottom).
package android.support.library21.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Refreshes when the content, scrolled to its end, is pulled up past the trigger distance. Its
 * OnRefreshListener, setRefreshing and isRefreshing are those of SwipeRefreshLayout.
 */
public class SwipeRefreshLayoutBottom extends SwipeRefreshLayout {

    private OnRefreshListener listener;
    private final int touchSlop;
    // how far the content must be pulled up past its end, in pixels
    private final int triggerDistance;
    // the touch y where a pull began, and the distance nested scrolling could not use
    private float startY;
    private int pulled;

    public SwipeRefreshLayoutBottom(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.listener = listener;
    }

    /** A pull at the top never starts a refresh here. */
    @Override
    public boolean canChildScrollUp() {
        return true;
    }

    private boolean canChildScrollDown() {
        View content = getChildAt(getChildCount() - 1);
        return content != null && content.canScrollVertically(1);
    }

    private void onPulled(float distance) {
        if (distance >= triggerDistance && isEnabled() && !isRefreshing()) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || isRefreshing()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startY - event.getY() > touchSlop && !canChildScrollDown();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !canChildScrollDown()) {
            onPulled(startY - event.getY());
        }
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        pulled = 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0) {
            pulled += dyUnconsumed;
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        onPulled(pulled);
        pulled = 0;
    }
}
