/*
 * A ViewPager whose swiping can be turned off. When pagingEnabled is false, both touch handlers
 * return false without consulting ViewPager, so the pager neither intercepts touches from its
 * children nor handles them itself.
 */
package com.tordevel.custom_widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomizedViewPager extends ViewPager{
    public boolean pagingEnabled = true;

    public CustomizedViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedViewPager(final Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // The short-circuit keeps super from seeing the event at all while paging is off.
        return pagingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(final boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
