/*
 * Keeps the login pager's indicators in step with the selected page: each selection calls
 * LoginActivity.resetIndicators and then selectIndicator for the new position, and it ignores
 * scroll progress and scroll state.
 */
package app.fordo.listeners;

import android.support.v4.view.ViewPager;

import com.tordevel.activities.LoginActivity;

public class LoginPagerListener implements ViewPager.OnPageChangeListener {
    public final LoginActivity activity;

    public LoginPagerListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The reset runs before the selection, so the selection call is the last change.
        LoginActivity.resetIndicators(activity);
        LoginActivity.selectIndicator(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
