/*
 * Exercises DashboardFragment's daily purchase chart and the PriceQueryFragment dialog it opens,
 * against the RestServer started by ProfileGroupsTest.signIn. Each test first stores the eleven
 * default categories and a profile. It then adds purchased or listed items through ItemStore and
 * waits for their background work with helpers taken from OrdersReportsTest and LocalDataTest. The
 * tests cover result paging, text typed while frequent items are still loading, and fractional
 * prices. One test follows an item added from a search into the dashboard's category totals and
 * the monthly report. After each test the server is stopped, the database closed and ItemStore and
 * GroupStore replaced.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static com.tordevel.OrdersReportsTest.bind;
import static com.tordevel.OrdersReportsTest.day;
import static com.tordevel.OrdersReportsTest.show;
import static com.tordevel.OrdersReportsTest.text;
import static com.tordevel.OrdersReportsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.github.mikephil.charting.charts.LineChart;
import com.tordevel.activities.FordoDetailsActivity;
import com.tordevel.data.FordoDatabase;

import app.chat.DashboardFragment;
import app.chat.ReportsFragment;
import app.fordo.ui.PriceQueryFragment;
import app.fordo.ui.SearchRefreshListener;
import app.model.FishRecord;
import app.model.ItemRecord;
import app.model.UserProfile;
import app.model2.ProductDetail;
import app.net.ApiClient;
import app.sync.ItemStore;
import app.sync.GroupStore;
import standin.RestServer;

/** The dashboard's daily chart and the price query it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardChartPriceQueryTest {

    private RestServer server;

    @Before
    public void startServer() throws Exception {
        // The server is kept so stopServer can stop it and tests can count the requests it
        // received.
        server = ProfileGroupsTest.signIn("+8801711111111");
    }

    @After
    public void stopServer() {
        // Settled before the server and database go, so no queued task reaches them afterwards.
        LocalDataTest.settle();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
        // Closed only when a test opened it; nulling it keeps the closed instance from the next
        // test.
        if (FordoDatabase.INSTANCE != null) {
            FordoDatabase.INSTANCE.close();
            FordoDatabase.INSTANCE = null;
        }
        ItemStore.instance = new ItemStore();
        GroupStore.instance = new GroupStore();
    }

    @Test
    public void theDashboardChartsTheLastSevenDaysAndATappedPointShowsItsAmount() throws Exception {
        storeDashboardData();
        // Items are put today, two days back and twelve days back. Seven daily points end today at
        // index 6, so 120 lands at index 6 and 40 at index 4. The item twelve days back, at 99,
        // falls outside the chart, and index 0 has no purchase and reads 0.
        Calendar day = Calendar.getInstance();
        List<ItemRecord> stored = new ArrayList<>();
        stored.add(purchasedItem("a", day(day), 120));
        day.add(Calendar.DAY_OF_MONTH, -2);
        stored.add(purchasedItem("b", day(day), 40));
        day.add(Calendar.DAY_OF_MONTH, -10);
        stored.add(purchasedItem("c", day(day), 99));
        ItemStore.getInstance().insertItems(stored);
        // insertItems works in the background; waiting for all three in memory keeps the chart
        // from reading a partial list.
        waitFor(() -> ItemStore.getInstance().items.size() == 3);

        FragmentActivity host = show(new DashboardFragment());
        LineChart chart = host.findViewById(R.id.lcDemoLineChart);
        waitFor(() -> chart.getData() != null);
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(120f, chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.001f);
        assertEquals(40f, chart.getData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0.001f);
        assertEquals(0f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);

        // Highlighting entry 6 of data set 0 runs the chart's selection handling, which the test
        // expects to toast that day's amount with the Tk suffix.
        chart.highlightValue(6, 0);
        assertEquals("120.0Tk", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedTextListsMatchingProductsPageByPageAndAChosenOneIsAddedToTheList() throws Exception {
        storeDashboardData();
        // One bought item gives the price query exactly one frequent item to list before anything
        // is typed.
        ItemRecord bought = purchasedItem("f1", day(Calendar.getInstance()), 10);
        bought.name = "Green Tea";
        bought.productId = "p9";
        // Wrapped in an ArrayList because the singleton list cannot be changed.
        ItemStore.getInstance().addItems("t1", "empty", new ArrayList<>(Collections.singletonList(bought)));
        LocalDataTest.settle();

        DashboardFragment dashboard = new DashboardFragment();
        FragmentActivity host = show(dashboard);
        host.findViewById(R.id.etPriceQueryView).performClick();
        // Idling runs the dialog's show transaction so it can be found by its tag.
        shadowOf(getMainLooper()).idle();
        PriceQueryFragment query = (PriceQueryFragment) host.getSupportFragmentManager().findFragmentByTag("DialogPriceQuery");
        waitFor(() -> query.recentSearchesList != null && query.recentSearchesList.getAdapter() != null
                && query.recentSearchesList.getAdapter().getItemCount() == 1);
        assertEquals("Green Tea", text(bind(query.recentSearchesList, 0), R.id.tvFrequentItemName));

        // Three letters start a server search and hide the recent list. The test expects three
        // products and a "No more products to load" toast because the page is short. offset moves
        // on to 10.
        query.queryInput.setText("ric");
        waitFor(() -> query.adapterItems.size() == 3 && query.adapterItems.get(0) instanceof ProductDetail);
        assertEquals(View.GONE, query.recentSearchesList.getVisibility());
        assertEquals("Rice Miniket", ((ProductDetail) query.adapterItems.get(0)).name);
        assertEquals("No more products to load", ShadowToast.getTextOfLatestToast());
        assertEquals(10, query.offset);

        // A pull asks for the next page: offset goes from 10 to 20 and a second search request is
        // sent, while the list stays at three products.
        new SearchRefreshListener(query).onRefresh();
        waitFor(() -> query.offset == 20);
        assertEquals(2, Collections.frequency(server.received, "GET /api/search"));
        assertEquals(3, query.adapterItems.size());

        // Row 0 is the first search result, the rice product checked above.
        View rice = bind(query.queryResultsList, 0);
        rice.findViewById(R.id.btnAddProduct).performClick();
        shadowOf(getMainLooper()).idle();
        // Adding opens the list screen; the intent is kept so that screen can be started later in
        // the test.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tordevel.activities.FordoDetailsActivity", opened.getComponent().getClassName());
        // the store takes the item on a background task
        waitFor(() -> ItemStore.getInstance().items.stream().anyMatch(item -> "Rice Miniket".equals(item.name) && !item.purchased));
        assertTrue(query.isRemoving() || query.getDialog() == null || !query.getDialog().isShowing());

        // it is stored under the app's Groceries, counts there on the dashboard, and once bought on
        // the list it opened, the month's report shows its slice
        assertEquals(3, ItemStore.getInstance().items.stream().filter(item -> "Rice Miniket".equals(item.name)).findFirst().get().catId);
        FishRecord groceries = (FishRecord) dashboard.items.get(3);
        assertEquals(3, groceries.catId);
        assertEquals(2, groceries.itemCount);
        // The kept intent starts the list screen the add opened. Long-clicking row 0 selects the
        // new item and the purchase button buys it, which sends a PUT for the group id "empty".
        FordoDetailsActivity list = Robolectric.buildActivity(FordoDetailsActivity.class, opened).setup().get();
        LocalDataTest.settle();
        ListScreenTest.longClick(list, 0);
        list.purchaseButton.performClick();
        waitFor(() -> server.received.contains("PUT /api/fordo_items/purchased/empty"));
        assertEquals(330.0, groceries.expense, 0);
        FragmentActivity reports = show(new ReportsFragment());
        // Each legend row holds the category name in cell 1 and its amount in cell 2.
        TableLayout legend = reports.findViewById(R.id.child_layout);
        waitFor(() -> legend.getChildCount() == 1);
        assertEquals("Groceries", ((TextView) ((TableRow) legend.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("320.0Tk", ((TextView) ((TableRow) legend.getChildAt(0)).getChildAt(2)).getText().toString());
    }

    @Test
    public void textTypedBeforeTheFrequentItemsHaveLoadedIsSearched() throws Exception {
        storeDashboardData();
        FragmentActivity host = show(new DashboardFragment());
        LocalDataTest.settle();
        // the frequent items load waits behind a task still busy on the app's background queue
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        // AsyncTask.execute runs on AsyncTask's serial executor, so this blocked task holds back
        // every task queued after it there until the latch counts down.
        android.os.AsyncTask.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            host.findViewById(R.id.etPriceQueryView).performClick();
            shadowOf(getMainLooper()).idle();
            PriceQueryFragment query = (PriceQueryFragment) host.getSupportFragmentManager().findFragmentByTag("DialogPriceQuery");
            // Two letters keep the recent list showing; the third letter starts a search, which
            // must run even though the frequent items have not loaded.
            query.queryInput.setText("ri");
            assertEquals(View.VISIBLE, query.recentSearchesList.getVisibility());
            query.queryInput.setText("ric");
            waitFor(() -> query.adapterItems.size() == 3 && query.adapterItems.get(0) instanceof ProductDetail);
            assertEquals(View.GONE, query.recentSearchesList.getVisibility());
            // Releasing the latch lets the frequent-items load finish, shown by the list's adapter
            // appearing.
            busy.countDown();
            waitFor(() -> query.recentSearchesList.getAdapter() != null);
        } finally {
            // Counted down again in finally so a failed assert never leaves the background queue
            // blocked; counting down a latch that is already zero does nothing.
            busy.countDown();
        }
    }

    @Test
    public void pricesKeepTheirFractionOnEachPage() throws Exception {
        storeDashboardData();
        FragmentActivity host = show(new DashboardFragment());
        host.findViewById(R.id.etPriceQueryView).performClick();
        shadowOf(getMainLooper()).idle();
        PriceQueryFragment query = (PriceQueryFragment) host.getSupportFragmentManager().findFragmentByTag("DialogPriceQuery");
        waitFor(() -> query.recentSearchesList.getAdapter() != null);

        query.queryInput.setText("biscuit");
        // The first page holds ten products; the eleventh arrives only with the next page and must
        // keep its fractional price.
        waitFor(() -> query.adapterItems.size() == 10 && query.adapterItems.get(0) instanceof ProductDetail);
        assertEquals(55.5, ((ProductDetail) query.adapterItems.get(0)).price, 0);
        new SearchRefreshListener(query).onRefresh();
        waitFor(() -> query.adapterItems.size() == 11);
        assertEquals("Nutty Biscuit", ((ProductDetail) query.adapterItems.get(10)).name);
        assertEquals(22.5, ((ProductDetail) query.adapterItems.get(10)).price, 0);
    }

    /**
     * Builds a purchased Groceries item (catId 3) in the group id "empty", bought on the given day
     * at a fixed time of day, with amount as its total price.
     */
    private static ItemRecord purchasedItem(String uuid, String day, double amount) {
        ItemRecord record = new ItemRecord();
        record.uuid = uuid;
        record.catId = 3;
        record.fordoCatId = 3;
        record.purchased = true;
        record.accumulatedPrice = amount;
        record.purchasedDate = day + " 09:00:00";
        record.sharedGroupId = "empty";
        return record;
    }

    /** The default categories and a profile, stored the way the first start and sign-in store them. */
    private static void storeDashboardData() throws Exception {
        // Each name's index becomes its catId, so Veg & Fruits is 1 and Groceries is 3.
        String[] names = {"All Items", "Veg & Fruits", "Fish & Meat", "Groceries", "Food & Meal", "Medical",
                "Travel & Trans.", "Utilities & Rent", "Misc.", "Education", "Fashion"};
        List<FishRecord> categories = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            FishRecord category = new FishRecord();
            category.catId = i;
            category.name = names[i];
            categories.add(category);
        }
        // The insert runs on its own thread, and get() blocks until it is done, so the categories
        // exist before the profile is saved.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> ((app.database.CategoryDaoImpl)
                FordoDatabase.getInstance().getCategoryDao()).insertionAdapter.insertAndReturnIdsArray(categories)).get();
        UserProfile profile = new UserProfile();
        profile.profileId = "u1";
        profile.name = "Rana";
        // The callback is empty; settle lets the profile save finish before a test starts.
        ApiClient.saveProfile(profile, id -> { });
        LocalDataTest.settle();
    }
}
