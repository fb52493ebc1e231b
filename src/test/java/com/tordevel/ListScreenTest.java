package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tordevel.activities.ShareActivity;
import com.tordevel.data.FordoDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.chat.FordoOverviewFragment;
import app.model.ItemRecord;
import app.sync.ItemStore;

/**
 * The list screen of one category: its overview pages, the item list, the item dialogs and the
 * share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    @After
    public void closeDatabase() {
        settle();
        if (FordoDatabase.INSTANCE != null) {
            FordoDatabase.INSTANCE.close();
            FordoDatabase.INSTANCE = null;
        }
        ItemStore.instance = new ItemStore();
    }

    /** Lets every queued task finish, including those started by a finished task's callback. */
    private static void settle() {
        for (int round = 0; round < 4; round++) {
            final boolean[] done = {false};
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    done[0] = true;
                }
            }.execute();
            for (int i = 0; i < 500 && !done[0]; i++) {
                shadowOf(getMainLooper()).idle();
                if (!done[0]) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            assertTrue("tasks did not finish", done[0]);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static ItemRecord item(String uuid, int category, String group, double total) {
        ItemRecord item = new ItemRecord();
        item.uuid = uuid;
        item.productId = "p-" + uuid;
        item.name = "product " + uuid;
        item.catId = category;
        item.fordoCatId = category;
        item.sharedGroupId = group;
        item.numberOfPieces = 1;
        item.unitPrice = total;
        item.accumulatedPrice = total;
        item.created = "2026-12-16 10:00:00";
        return item;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewPageShowsItsGroupAndFollowsTheStore() {
        settle();
        ItemStore.getInstance().insertItems(new ArrayList<>(Arrays.asList(
                item("u1", 3, "g1", 20), item("u2", 3, "g1", 12.5), item("u3", 4, "g1", 99), item("u4", 3, "g2", 7))));
        settle();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FordoOverviewFragment page = new FordoOverviewFragment();
        Bundle args = new Bundle();
        args.putInt("FORDO_CATEGORY_ID", 3);
        args.putString("FORDO_CONTACT_GROUP_ID", "g1");
        args.putString("FORDO_CONTACT_GROUP_NAME", "Family");
        args.putInt("FORDO_TOTAL_ITEMS", 0);
        args.putDouble("FORDO_TOTAL_COST", 0);
        args.putString("FORDO_DATE_CREATED", "2026-12-01");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals("Family", text(page.getView(), R.id.tvGroupName));
        assertEquals("2026-12-01", text(page.getView(), R.id.fordoDateCreated));
        assertEquals("2", text(page.getView(), R.id.totalItems));
        assertEquals("32.5", text(page.getView(), R.id.totalCost));

        ItemStore.getInstance().insertItems(new ArrayList<>(Arrays.asList(item("u5", 3, "g1", 0.5))));
        settle();
        assertEquals("3", text(page.getView(), R.id.totalItems));
        assertEquals("33.0", text(page.getView(), R.id.totalCost));

        // the page leaves the store when its view goes
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertTrue(!ItemStore.getInstance().listeners.contains(page));
    }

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
