package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;

import com.tordevel.activities.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    @Test
    public void shareScreenShowsContactsAndGroupsTabs() {
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        shadowOf(getMainLooper()).idle();

        TabLayout tabs = share.findViewById(R.id.tlShare);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Contacts", tabs.getTabAt(0).getText().toString());
        assertEquals("Groups", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, share.viewPager.getCurrentItem());
    }
}
