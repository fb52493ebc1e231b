/*
 * Reacts to a page change in the details pager by switching the activity to that page's contact
 * group, rebuilding and clearing the item list selection, and reloading items when the profile
 * asks for sync.
 */
package app.fordo.listeners;

import android.support.v4.view.ViewPager;

import app.chat.FordoOverviewFragment;

import com.tordevel.activities.FordoDetailsActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final FordoDetailsActivity activity;

    public PageChangeListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position indexes the overview fragment list directly, so that list must follow the
        // pager's page order, and each entry must be a FordoOverviewFragment or the cast throws.
        FordoOverviewFragment page = (FordoOverviewFragment) FordoDetailsActivity.getOverviewFragments(activity).get(position);

        FordoDetailsActivity.setGroupId(activity, page.contactGroupId);
        FordoDetailsActivity.rebuildItemListFor(activity);
        FordoDetailsActivity.clearSelection(activity);

        // The reload runs only when the profile's itemsSyncFlag is set.
        if (FordoDetailsActivity.getProfile(activity).itemsSyncFlag)
        {
            FordoDetailsActivity.loadItemsFor(activity, true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
