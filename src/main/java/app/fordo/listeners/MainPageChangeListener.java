/*
 * Page-change listener for the main screen's ViewPager whose callbacks all do nothing. The
 * activity passed to the constructor is not kept, so paging triggers no extra work.
 */
package app.fordo.listeners;

import android.support.v4.view.ViewPager;

import com.tordevel.activities.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener
{
    public MainPageChangeListener(MainActivity activity)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
