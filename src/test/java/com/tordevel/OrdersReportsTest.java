/*
 * Drives the app's online order details, monthly report and product price history screens under
 * Robolectric against a local RestServer that each test starts fresh. startServer points ApiClient
 * at that server through a system property, saves phone, user id and token in the "fordo_pref"
 * preferences and registers the matching user on the server; stopServer undoes both, so no test
 * sees another's data. Tests seed purchased items with addPurchase, open screens with show,
 * showPriceHistory or Robolectric.buildActivity, and poll with waitFor because network replies
 * come back as callbacks posted to the main looper. PartnerShopOrderTest imports bind, text and
 * waitFor from here.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import com.google.gson.JsonObject;
import com.tordevel.activities.FordoReportBarChartActivity;
import com.tordevel.activities.OnlineOrderDetailsActivity;

import app.chat.ReportsFragment;
import app.fordo.ui.ProductPriceHistoryDialog;
import app.net.ApiClient;
import standin.RestServer;

/** Orders, price history and reports against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersReportsTest {

    /**
     * The signed-in user's phone number, saved in the preferences and as the server-side user's
     * "phone".
     */
    private static final String PHONE = "+8801711111111";

    /**
     * Created anew in startServer for every test and stopped in stopServer.
     */
    private RestServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = RestServer.start();
        // The system property named by ApiClient.SERVER_PROPERTY carries this server's url;
        // stopServer clears it again.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the phone, user id "u1" and token "t1" are stored before
        // any screen reads them. They match the server-side user put below, and
        // aPriceHistoryTheServerRefusesShowsItsToast overwrites the token to make the two
        // disagree.
        context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE).edit()
                .putString("phonenumber", PHONE).putString("userid", "u1").putString("token", "t1").commit();
        // The server's user record, keyed by its uuid in server.users.
        JsonObject user = new JsonObject();
        user.addProperty("uuid", "u1");
        user.addProperty("phone", PHONE);
        user.addProperty("token", "t1");
        server.users.put("u1", user);
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void offlineTheOrderDetailsScreenGoesBack() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        Intent intent = new Intent(context, OnlineOrderDetailsActivity.class).putExtra("online_order_id", "o1");

        // setup() takes the activity through create, start and resume. The empty received list
        // shows that it closed without sending a single request.
        Activity details = Robolectric.buildActivity(OnlineOrderDetailsActivity.class, intent).setup().get();

        assertTrue(details.isFinishing());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void theMonthsSpendingIsChartedByCategoryAndASliceOpensItsDailyReport() {
        Calendar now = Calendar.getInstance();
        // Three purchases today: p1 and p2 in category 3 sum to 100 + 50 = 150, p3 in category 7
        // is 50. p4 in category 5 lies a year back and must not be counted.
        String today = day(now);
        addPurchase("p1", today + " 09:00", 3, 100, 1);
        addPurchase("p2", today + " 10:00", 3, 50, 1);
        addPurchase("p3", today + " 11:00", 7, 50, 1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        addPurchase("p4", day(lastYear) + " 11:00", 5, 80, 1);

        FragmentActivity host = show(new ReportsFragment());
        PieChart pie = host.findViewById(R.id.pie_chart);
        waitFor(() -> pie.getData() != null);
        // Two slices, one each for categories 3 and 7; the year-old category 5 purchase adds none.
        assertEquals(2, pie.getData().getDataSetByIndex(0).getEntryCount());
        TableLayout legend = host.findViewById(R.id.child_layout);
        assertEquals(2, legend.getChildCount());
        // In each legend row, child 1 holds the category name and child 2 the month's total, here
        // 150 from p1 and p2 followed by "Tk".
        TableRow groceries = (TableRow) legend.getChildAt(0);
        assertEquals("Groceries", ((TextView) groceries.getChildAt(1)).getText().toString());
        assertEquals("150.0Tk", ((TextView) groceries.getChildAt(2)).getText().toString());
        assertEquals("Utilities", ((TextView) ((TableRow) legend.getChildAt(1)).getChildAt(1)).getText().toString());

        // Highlighting x = 1 in data set 0 selects the second slice, Utilities (category 7), which
        // starts the daily report with the year, the 1-based month and the category id as extras.
        pie.highlightValue(1, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(now.get(Calendar.YEAR), opened.getIntExtra("REPORT_YEAR", 0));
        assertEquals(now.get(Calendar.MONTH) + 1, opened.getIntExtra("REPORT_MONTH", 0));
        assertEquals(7, opened.getIntExtra("REPORT_CATEGORY_ID", 0));

        // Built from the captured intent, so the report receives exactly the extras the pie chart
        // sent.
        AppCompatActivity daily = Robolectric.buildActivity(FordoReportBarChartActivity.class, opened).setup().get();
        HorizontalBarChart bars = daily.findViewById(R.id.bar_chart);
        waitFor(() -> bars.getData() != null);
        assertEquals("Report Details (Utilities)", daily.getSupportActionBar().getTitle().toString());
        // One bar per day of the current month, 28 to 31 entries.
        int days = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(days, bars.getData().getDataSetByIndex(0).getEntryCount());
        // bars run from the last day of the month down to the first
        int today0 = now.get(Calendar.DAY_OF_MONTH);
        // Today's bar sits at days - today0; with 30 days and today the 12th that is index 18,
        // holding p3's 50.
        assertEquals(50f, bars.getData().getDataSetByIndex(0).getEntryForIndex(days - today0).getY(), 0.001f);
        // Any other day of the month works; day 2 is used when today is the 1st. Its bar must be
        // 0.
        int other = today0 == 1 ? 2 : 1;
        assertEquals(0f, bars.getData().getDataSetByIndex(0).getEntryForIndex(days - other).getY(), 0.001f);
    }

    @Test
    public void anEmptyMonthAndAFailedReportShowTheirToasts() {
        // Nothing is seeded, so the current month has no purchases and the pie chart raises its
        // no-data toast.
        FragmentActivity host = show(new ReportsFragment());
        PieChart pie = host.findViewById(R.id.pie_chart);
        waitFor(() -> pie.getData() != null);
        assertEquals("No data to show in pie chart", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the report request for the tapped month fails and the
        // server-busy toast appears.
        server.stop();
        RecyclerView months = host.findViewById(R.id.recycler_view_month);
        // bind builds and binds a row outside any layout pass; clicking its itemView runs the
        // row's click handling.
        bind(months, 0).performClick();
        waitFor(() -> "Unable to show report, server busy!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aProductsLastTwelveMonthsAreChartedAndItsPurchasesListed() {
        Calendar now = Calendar.getInstance();
        Calendar earlier = Calendar.getInstance();
        // The 1st of the month two months back, so the earlier purchase lands in a different month
        // from today's.
        earlier.set(Calendar.DAY_OF_MONTH, 1);
        earlier.add(Calendar.MONTH, -2);
        // Rice today: 37.5 at 12.5 each gives 3 pieces. Rice earlier: one piece at 10. Salt must
        // not appear in rice's history.
        addPurchase("rice", day(now) + " 12:30", 3, 37.5, 12.5);
        addPurchase("rice", day(earlier) + " 00:15", 1, 10, 10);
        addPurchase("salt", day(now) + " 08:00", 1, 20, 20);

        ProductPriceHistoryDialog dialog = showPriceHistory("rice");
        ListView list = dialog.getView().findViewById(R.id.lvPriceHistory);
        // Only the two rice purchases reach the list.
        waitFor(() -> list.getAdapter().getCount() == 2);

        LineChart chart = dialog.getView().findViewById(R.id.lineChartMonthlyExpenses);
        // Twelve monthly points end with the current month: index 11 holds today's 37.5, index 9
        // the 10 from two months back, and index 10, last month, holds 0.
        assertEquals(12, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(37.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(11).getY(), 0.001f);
        assertEquals(10f, chart.getData().getDataSetByIndex(0).getEntryForIndex(9).getY(), 0.001f);
        assertEquals(0f, chart.getData().getDataSetByIndex(0).getEntryForIndex(10).getY(), 0.001f);

        // Row 0 is today's purchase and row 1 the earlier one.
        View noon = list.getAdapter().getView(0, null, list);
        // The date reads day, the short US month name upper-cased, a comma, then the year.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + " " + now.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US).toUpperCase(Locale.US)
                + ", " + now.get(Calendar.YEAR), text(noon, R.id.tvPriceHistoryDate));
        // A 12-hour clock with a lower-case suffix: 12:30 shows as "12:30pm", and 00:15 further
        // down as "12:15am".
        assertEquals("12:30pm", text(noon, R.id.tvPriceHistoryTime));
        // number_of_pieces 37.5 / 12.5 = 3.0 shows as "3 items".
        assertEquals("3 items", text(noon, R.id.tvNumberOfUnits));
        assertEquals("12.5 TK", text(noon, R.id.tvUnitOfPrice));
        assertEquals("Total price: 37.5 Tk", text(noon, R.id.tvTotalExpense));
        assertEquals("12:15am", text(list.getAdapter().getView(1, null, list), R.id.tvPriceHistoryTime));
    }

    @Test
    public void aPriceHistoryTheServerRefusesShowsItsToast() {
        // the server no longer takes the token the app stored at sign-in
        context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE).edit().putString("token", "expired").commit();
        ProductPriceHistoryDialog dialog = showPriceHistory("rice");
        waitFor(() -> "Unable to show history, server busy!".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the list empty.
        assertEquals(0, ((ListView) dialog.getView().findViewById(R.id.lvPriceHistory)).getAdapter().getCount());
    }

    private static ProductPriceHistoryDialog showPriceHistory(String productId) {
        // productId and productName are set directly on the dialog before it is shown. Idling
        // afterwards lets it build its view and send the request.
        ProductPriceHistoryDialog dialog = new ProductPriceHistoryDialog();
        dialog.productId = productId;
        dialog.productName = "Rice";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "DialogProductPriceHistory");
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    static String day(Calendar calendar) {
        // Zero-padded year-month-day in Locale.US. Calendar.MONTH counts from 0, hence the + 1:
        // month 0, day 5 yields "-01-05" at the end.
        return String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** A purchased item of the user, as the server holds a posted one. */
    private void addPurchase(String pid, String date, int category, double amount, double unitPrice) {
        // server.items is keyed by the item's id.
        JsonObject item = new JsonObject();
        // Ids run i1, i2, … from the current item count, so each call in a test gets a new one.
        String id = "i" + (server.items.size() + 1);
        item.addProperty("id", id);
        item.addProperty("pid", pid);
        item.addProperty("own_by", "u1");
        item.addProperty("shared_group_id", "empty");
        item.addProperty("purchased", true);
        item.addProperty("purchased_date", date);
        // The category id is stored as a string.
        item.addProperty("fordocatid", String.valueOf(category));
        item.addProperty("accumulated_price", amount);
        item.addProperty("unit_price", unitPrice);
        // Pieces are derived from amount / unitPrice, for example 37.5 / 12.5 = 3.0.
        item.addProperty("number_of_pieces", amount / unitPrice);
        server.items.put(id, item);
    }

    static FragmentActivity show(Fragment fragment) {
        // Adds the fragment to the activity's root content container. commitNow applies it before
        // returning, and idling then runs the work it posted.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return host;
    }

    /** A row of the list as its adapter creates and binds it. */
    @SuppressWarnings("unchecked")
    static View bind(RecyclerView list, int position) {
        // The adapter is used with raw types, which the SuppressWarnings above covers.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Idles the main looper, where Retrofit posts its callbacks, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Checks before each sleep, so a condition that already holds returns at once. It polls at
        // most 500 times at 10 ms, about 5 s, idling the main looper after each sleep. An
        // interrupt fails the test as an AssertionError, and a condition still false at the end
        // fails with "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
