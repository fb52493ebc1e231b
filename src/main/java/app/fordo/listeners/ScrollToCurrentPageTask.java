/*
 * Runnable that calls the given page-change listener for the pager's current item, so the
 * page-selection work runs for the page already shown without the user swiping.
 */
package app.fordo.listeners;

import android.support.v4.view.ViewPager;

import com.tordevel.activities.FordoDetailsActivity;

public class ScrollToCurrentPageTask implements Runnable {
    public final FordoDetailsActivity activity;
    public final ViewPager.OnPageChangeListener pageChangeListener;

    public ScrollToCurrentPageTask(FordoDetailsActivity activity, ViewPager.OnPageChangeListener pageChangeListener) {
        this.activity = activity;
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void run() {
        pageChangeListener.onPageSelected(FordoDetailsActivity.getOverviewPager(activity).getCurrentItem());
    }
}
