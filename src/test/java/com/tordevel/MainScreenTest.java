/*
 * Robolectric tests for the screens reached from the main screen, run without a server: the news
 * page, news slides, help list, all-apps sheet, notifications and About. After each test the
 * database singleton is closed and cleared and the item, group and notification stores are
 * replaced, so rows and cached lists do not leak into the next test. layOut gives a list a fixed
 * size so its rows get view holders, and settle drains queued work before checks on stored
 * notifications.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordevel.activities.AboutActivity;
import com.tordevel.activities.CreateGroupActivity;
import com.tordevel.activities.HelpActivity;
import com.tordevel.activities.NewsFeedViewSlideActivity;
import com.tordevel.activities.NotificationsActivity;
import com.tordevel.data.FordoDatabase;
import com.tordevel.activities.RewardPointsActivity;

import java.util.ArrayList;

import app.chat.NewsFragment;
import app.fordo.ui.AllAppsSheet;
import app.sync.ItemStore;
import app.sync.GroupStore;
import app.sync.NotificationHelper;
import news.model.NewsItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void closeData() {
        // Closing and nulling INSTANCE makes the next test open a new database instead of reusing
        // this one.
        if (FordoDatabase.INSTANCE != null) {
            FordoDatabase.INSTANCE.close();
            FordoDatabase.INSTANCE = null;
        }
        // Fresh store instances drop any lists cached in memory by this test.
        ItemStore.instance = new ItemStore();
        GroupStore.instance = new GroupStore();
        NotificationHelper.instance = new NotificationHelper();
    }

    /** Lets queued tasks finish, including those started by a finished task's callback. */
    private static void settle() throws InterruptedException {
        AppRuns.settle();
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(0, 0);
        // Without a measure and layout pass, findViewHolderForAdapterPosition returns null for
        // every row.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void newsShowsSixCardsOnceAndACardOpensItsLink() {
        // A plain FragmentActivity hosts the fragment, so only the fragment's own code is
        // exercised.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        NewsFragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        // The view is rebuilt when the page is detached and attached again.
        host.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        shadowOf(getMainLooper()).idle();

        RecyclerView list = layOut((RecyclerView) news.getView().findViewById(R.id.recyclerView));
        // Still six after the view is rebuilt, so re-attaching does not add the cards a second
        // time.
        assertEquals(6, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Shwapno Weekend Offer", ((TextView) first.itemView.findViewById(R.id.name_widget)).getText().toString());

        first.itemView.findViewById(R.id.imageview_widget).performClick();
        // A tap on the image starts an ACTION_VIEW intent carrying the card's link.
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.shwapno.com/pages/hot-deals/pgid-1320775.aspx", link.getDataString());
    }

    @Test
    public void newsSlidesPageThroughTheGivenItems() {
        ArrayList<NewsItem> items = new ArrayList<>();
        items.add(new NewsItem("Agora", "https://example.org/a.jpg", "https://example.org/agora"));
        items.add(new NewsItem("Meena", "https://example.org/m.jpg", "https://example.org/meena"));
        items.add(new NewsItem("Shwapno", "https://example.org/s.jpg", "https://example.org/shwapno"));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewsFeedViewSlideActivity.class)
                .putExtra("newsfeed_items_list", new Gson().toJson(items))
                .putExtra("newsfeed_item_position", "1");
        NewsFeedViewSlideActivity slides = Robolectric.buildActivity(NewsFeedViewSlideActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();

        ViewPager pager = slides.findViewById(R.id.container);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens on the given position, and that page's fragment gets the same number as
        // its argument.
        assertEquals(1, pager.getCurrentItem());
        TextView name = slides.pagerAdapter.fragments.get(1).getView().findViewById(R.id.tvNewsfeedItemName);
        assertEquals("Meena", name.getText().toString());
        assertEquals(1, slides.pagerAdapter.fragments.get(1).getArguments().getInt("newsfeed_page_number"));
        // The page's WebView loads the item's link.
        assertEquals("https://example.org/meena",
                shadowOf((android.webkit.WebView) slides.pagerAdapter.fragments.get(1).getView()
                        .findViewById(R.id.wvNewsfeedItemWebsite)).getLastLoadedUrl());

        pager.setCurrentItem(2);
        // Idling lets the pager create and show the third page before its view is read.
        shadowOf(getMainLooper()).idle();
        TextView last = slides.pagerAdapter.fragments.get(2).getView().findViewById(R.id.tvNewsfeedItemName);
        assertEquals("Shwapno", last.getText().toString());
    }

    @Test
    public void helpListsItsLinksAndATapOpensOne() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        RecyclerView list = layOut((RecyclerView) help.findViewById(R.id.rvFordoHelpList));
        // Three help entries; tapping the second starts an ACTION_VIEW intent with its link.
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("How to create a list?", ((TextView) second.itemView.findViewById(R.id.tvHelpTitle)).getText().toString());

        second.itemView.performClick();
        Intent link = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.youtube.com/watch?v=qqBWeC-Jars", link.getDataString());
    }

    @Test
    public void appsSheetEntriesOpenTheScreensNothingElseStarts() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        int[] entries = {R.id.btnRewardPoints, R.id.btnAboutFordo, R.id.btnCreateGroup};
        Class<?>[] screens = {RewardPointsActivity.class, AboutActivity.class, CreateGroupActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // A new sheet is needed each round because clicking an entry dismisses the sheet.
            AllAppsSheet sheet = new AllAppsSheet();
            sheet.show(host.getSupportFragmentManager(), "BottomSheetAllFordoApps");
            shadowOf(getMainLooper()).idle();
            sheet.getDialog().findViewById(entries[i]).performClick();
            shadowOf(getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each round checks only the
            // screen its entry started.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // The sheet is gone from the fragment manager after the click.
            assertTrue(host.getSupportFragmentManager().findFragmentByTag("BottomSheetAllFordoApps") == null);
        }
    }

    @Test
    public void notificationsListStoredOnesAndANewOneAppearsWhileOpen() throws Exception {
        // Drains work left from setup so the screen opens on an empty notification list.
        settle();
        NotificationsActivity empty = Robolectric.setupActivity(NotificationsActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNotificationAvailable).getVisibility());
        // With no notifications the message view shows and the list is GONE.
        assertEquals(View.GONE, empty.findViewById(R.id.rvNotifications).getVisibility());

        NotificationHelper.instance.showNotification(empty, 9002, "Added to new group", "You've been added in a new group 'Home'");
        // Settling lets the stored notification reach the open screen, which switches from the
        // empty message to the list.
        settle();
        RecyclerView list = layOut((RecyclerView) empty.findViewById(R.id.rvNotifications));
        assertEquals(View.GONE, empty.findViewById(R.id.tvNotificationAvailable).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Added to new group", ((TextView) row.findViewById(R.id.tvNotificationTitle)).getText().toString());
        assertEquals("You've been added in a new group 'Home'", ((TextView) row.findViewById(R.id.tvNotificationMessage)).getText().toString());
        // Each row also shows a time, which must not be blank.
        assertFalse(((TextView) row.findViewById(R.id.tvNotificationTime)).getText().toString().isEmpty());

        empty.findViewById(R.id.btnGoBackToMainActivity).performClick();
        assertTrue(empty.isFinishing());

        // A later start reads the stored notification back.
        NotificationHelper.instance = new NotificationHelper();
        // loadNotifications on the new helper reads from the database, so finding the row proves
        // it was stored.
        NotificationHelper.instance.loadNotifications();
        settle();
        NotificationsActivity stored = Robolectric.setupActivity(NotificationsActivity.class);
        RecyclerView storedList = layOut((RecyclerView) stored.findViewById(R.id.rvNotifications));
        assertEquals(1, storedList.getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The screen shows the version name string exactly as given here.
        assertEquals("1.0.29-beta", ((TextView) about.findViewById(R.id.tvVersionName)).getText().toString());
        // Navigating up finishes the activity.
        about.onSupportNavigateUp();
        assertTrue(about.isFinishing());
    }
}
