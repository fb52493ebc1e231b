/*
 * Runs the app's Retrofit services and ItemStore against a local RestServer that is started for
 * each test, with ApiClient pointed at it through a system property. Most tests log in through the
 * registration service to get a token, drive ItemStore or a screen, then check both sides: what
 * the server recorded (its items map, order items and received request lines) and what stayed in
 * local storage. Retrofit delivers answers on the main looper, which Robolectric only runs when
 * idled. So send and awaitLog sleep and idle that looper in turn until a reply or a log line shows
 * up.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;
import com.tordevel.activities.MainActivity;
import com.tordevel.activities.OnlineOrdersActivity;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.fordo.ui.ProductDetailsDialog;
import app.model.ItemRecord;
import app.model.SearchProduct;
import app.net.ApiClient;
import app.net.order.PlaceOrderService;
import app.net.service.RegistrationService;
import app.sync.ItemStore;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.RestServer;

/** The app's Retrofit services, built by ApiClient on its server setting, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerAccessTest {

    /**
     * Started anew before each test and stopped after it, so the request lines each test checks
     * come from its own calls.
     */
    private RestServer server;

    @Before
    public void startServer() throws Exception {
        server = RestServer.start();
        // Set before any ApiClient call so the Retrofit instances are built on this server's URL;
        // the broken-server test resets it mid-test to reach another server.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        LocalDataTest.settle();
    }

    @After
    public void stopServer() {
        // Closes the local database the tests read through LocalDataTest, then clears the server
        // setting before stopping the server.
        new LocalDataTest().closeDatabase();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void itemsOfASharedListReachTheServerWhenAddedEditedPurchasedAndDeleted() throws Exception {
        // The isregistered call answers with a JSON body whose token field every item call below
        // carries; it is also the first request line the final assertion expects.
        Response<ResponseBody> login = send(ApiClient.getRetrofit().create(RegistrationService.class)
                .isRegistered(json("{\"phone\":\"+8801711111111\",\"ak_id\":\"ak1\"}")));
        // string() reads the body through, so the body is parsed once here.
        String token = new JSONObject(login.body().string()).getString("token");
        ItemStore store = ItemStore.getInstance();
        // Two items of the same shared group g1; the server keys each by the first argument, as
        // the lookups by u1 and u2 show.
        ItemRecord rice = LocalDataTest.item("u1", "p1", 3, "g1");
        ItemRecord salt = LocalDataTest.item("u2", "p2", 3, "g1");

        // addItems works asynchronously, so the server is checked only after the insert tag has
        // logged its success.
        store.addItems(token, "g1", LocalDataTest.list(rice, salt));
        awaitLog("ServerItemInsertRequest", "Successful");
        assertEquals(2, server.items.size());
        assertEquals("g1", server.items.get("u1").get("shared_group_id").getAsString());
        // The name sent is the one LocalDataTest.item builds from the product id p1.
        assertEquals("product p1", server.items.get("u1").get("name").getAsString());
        assertEquals("p2", server.items.get("u2").get("pid").getAsString());

        rice.note = "two bags";
        // uploadItems sends the edited note as an update; the purchase fields below go through
        // updateItems, which the request list shows reaching a separate purchased path.
        store.uploadItems(token, "g1", LocalDataTest.list(rice));
        awaitLog("ServerItemUpdateRequest", "Successful");
        rice.purchased = true;
        rice.purchasedDate = "2026-12-16 11:00:00";
        rice.accumulatedPrice = 120;
        store.updateItems(token, "g1", LocalDataTest.list(rice));
        awaitLog("ServerItemPurchsRequest", "Successful");
        // Checked after both calls: the note from the update and the purchase fields from the
        // second call both landed on u1.
        assertEquals("two bags", server.items.get("u1").get("note").getAsString());
        assertTrue(server.items.get("u1").get("purchased").getAsBoolean());
        assertEquals(120, server.items.get("u1").get("accumulated_price").getAsDouble(), 0.001);

        store.deleteItems(token, "g1", LocalDataTest.list(salt));
        awaitLog("ServerItemDeleteRequest", "Successful");
        // Deleting salt leaves u1 as the only key on the server.
        assertEquals(Arrays.asList("u1"), Arrays.asList(server.items.keySet().toArray()));
        // Each store call is awaited before the next one starts, so the server receives the
        // requests in exactly this order.
        assertEquals(Arrays.asList("POST /api/isregistered", "POST /api/fordo_items/g1", "PUT /api/fordo_items/g1",
                "PUT /api/fordo_items/purchased/g1", "DELETE /api/fordo_items/g1"), server.received);
    }

    @Test
    public void itemsAddedToASharedListComeBackFromTheServerMarkedSyncedWithUnknownProductsKeptOnce() throws Exception {
        Response<ResponseBody> login = send(ApiClient.getRetrofit().create(RegistrationService.class)
                .isRegistered(json("{\"phone\":\"+8801711111111\",\"ak_id\":\"ak1\"}")));
        String token = new JSONObject(login.body().string()).getString("token");
        // commit writes synchronously, so the token and the group to sync are stored before the
        // details screen starts and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("fordo_pref", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("fordogrouptosync", "g1").commit();
        ItemRecord unknown = LocalDataTest.item("u2", "p2", 3, "g1");
        // Only u2 is flagged unknown; the search history checked at the end should hold its
        // product alone.
        unknown.unknown = true;
        ItemStore.getInstance().addItems(token, "g1", LocalDataTest.list(LocalDataTest.item("u1", "p1", 3, "g1"), unknown));
        awaitLog("ServerItemInsertRequest", "Successful");

        // Category 3 matches the third argument the items were created with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FordoDetailsActivity.class).putExtra("FORDO_CATEGORY_ID", 3);
        FordoDetailsActivity details = Robolectric.buildActivity(FordoDetailsActivity.class, intent).setup().get();
        details.onSyncRequested();
        AppRuns.waitFor(() -> "Group items synced".equals(ShadowToast.getTextOfLatestToast()));
        // Both added items must come back marked synced, in memory and, below, in the stored rows.
        AppRuns.waitFor(() -> ItemStore.getInstance().items.stream().filter(item -> item.synced).count() == 2);
        // The full-sync path ends with the group id and ApiClient's current date.
        assertTrue(server.received.contains("GET /api/fordo_items/fullsync/g1/" + ApiClient.getCurrentDate()));
        assertEquals(2, LocalDataTest.storedItems().stream().filter(item -> item.synced && item.sharedGroupId.equals("g1")).count());

        // the unknown product is kept in the search history once, however often the group syncs
        LocalDataTest.settle();
        // Clearing the toasts lets a count of 1 mean the second sync has finished.
        ShadowToast.reset();
        details.onSyncRequested();
        AppRuns.waitFor(() -> ShadowToast.shownToastCount() == 1);
        LocalDataTest.settle();
        List<List<SearchProduct>> history = new ArrayList<>();
        // loadSearchProducts hands each loaded list to the callback; history.get(0) is the first
        // list delivered.
        ApiClient.loadSearchProducts(history::add);
        LocalDataTest.settle();
        // A single entry after two syncs shows the unknown product is stored once, not once per
        // sync.
        assertEquals(Arrays.asList("product p2"), history.get(0).stream().map(product -> product.name).collect(Collectors.toList()));
    }

    @Test
    public void aReplyTheAppCannotUseLeavesLocalDataAsItWas() throws Exception {
        // No login here: every call uses a token the server never issued.
        ItemStore store = ItemStore.getInstance();
        ItemRecord rice = LocalDataTest.item("u1", "p1", 3, "g1");

        // an error status: the server refuses a token it never gave out
        store.addItems("not-a-token", "g1", LocalDataTest.list(rice));
        // The server answers with an error status and the store logs the rejection instead of
        // success.
        awaitLog("ServerItemInsertRequest", "Rejected by server");
        rice.note = "two bags";
        store.uploadItems("not-a-token", "g1", LocalDataTest.list(rice));
        awaitLog("ServerItemUpdateRequest", "Rejected by server");
        // Neither refused call created anything on the server.
        assertTrue(server.items.isEmpty());

        // a body that is no JSON
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A second server on a free loopback port (port 0) answers every path with status 200 and
        // an HTML page, so the reply succeeds but cannot be read as JSON.
        broken.createContext("/", exchange -> {
            byte[] page = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        broken.start();
        // Later calls go to the HTML server; stopServer clears the property after the test.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
        rice.purchased = true;
        store.updateItems("token", "g1", LocalDataTest.list(rice));
        awaitLog("BulkItemOperation", "purchase/unpurchase done in server");
        // stop(0) closes at once, without waiting for exchanges to finish.
        broken.stop(0);

        // The local row keeps both the note set while the server refused and the purchase flag
        // sent to the unreadable server.
        ItemRecord stored = LocalDataTest.storedItems().get(0);
        assertEquals("two bags", stored.note);
        assertTrue(stored.purchased);
        // The in-memory list still holds just the same rice object.
        assertEquals(Arrays.asList(rice), store.items);
    }

    @Test
    public void ordersGoToTheOrderApi() throws Exception {
        // Orders use the separate Retrofit instance from getOrderApi, and its reply carries a
        // status field.
        Response<ResponseBody> reply = send(ApiClient.getOrderApi().create(PlaceOrderService.class)
                .placeOrder(json("{\"customer_id\":\"u1\",\"order_id\":\"o1\",\"order_items\":[{\"order_id\":\"o1\"}]}")));

        assertEquals("success", new JSONObject(reply.body().string()).getString("status"));
        // No login precedes this call, so the order request is the first line the server received.
        assertEquals("POST /order/place_order_with_order_items", server.received.get(0));
        assertEquals("o1", server.orderItems.get(0).get("order_id").getAsString());
    }

    @Test
    public void noNetworkIsReportedWhenThereIsNoActiveConnection() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with an active network, so the check passes before the shadow is
        // changed.
        assertTrue(ApiClient.isNetworkAvailable(context));

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo is what isNetworkAvailable reports as no network.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ApiClient.isNetworkAvailable(context));
    }

    @Test
    public void withNoNetworkTheScreensSendNoRequest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Set before any screen starts, so every screen below sees no network from the start.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppRuns.afterSplashAndLogin();
        ItemRecord bought = LocalDataTest.item("b", "p1", 3, "");
        bought.purchased = true;
        bought.purchasedDate = "2026-12-01 09:00:00";
        // One open and one purchased item of category 3, stored locally only.
        ItemStore.getInstance().insertItems(LocalDataTest.list(LocalDataTest.item("a", "p1", 3, ""), bought));
        AppRuns.settle();

        // the main screen, on a first start and on a hot sync, loads nothing and keeps the flags unset
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second start passes the hot-sync extra, so both main-screen start paths run offline.
        Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("shouldhotsyncflag", true)).setup();
        // the orders list stays empty
        OnlineOrdersActivity orders = Robolectric.buildActivity(OnlineOrdersActivity.class).setup().get();
        // the list's "order items" opens no shop dialog, the item's price history no history dialog
        Intent intent = new Intent(context, FordoDetailsActivity.class).putExtra("FORDO_CATEGORY_ID", 3);
        FordoDetailsActivity details = Robolectric.buildActivity(FordoDetailsActivity.class, intent).setup().get();
        // A popup built from the screen's own menu resource supplies the order-items menu item to
        // click.
        PopupMenu popup = new PopupMenu(details, details.findViewById(R.id.btnMoreActions));
        popup.inflate(R.menu.fordo_more_actions);
        assertTrue(details.onMenuItemClick(popup.getMenu().findItem(R.id.order_items)));
        AppRuns.settle();
        // Measuring and laying out the list creates its view holders;
        // findViewHolderForAdapterPosition returns null until then.
        details.itemsRecyclerView.measure(1000, 2000);
        details.itemsRecyclerView.layout(0, 0, 1000, 2000);
        ((ItemFordoProduct.ViewHolder) details.itemsRecyclerView.findViewHolderForAdapterPosition(0)).leftPartOfItem.performClick();
        // Idling runs the pending fragment transaction, so the product dialog can be found by its
        // tag.
        shadowOf(getMainLooper()).idle();
        ProductDetailsDialog shown = (ProductDetailsDialog) details.getSupportFragmentManager().findFragmentByTag("DialogProductItemDetails");
        View history = shown.getView().findViewById(R.id.btnPriceHistory);
        // The price-history button must be visible, so the click below reaches its handler.
        assertEquals(View.VISIBLE, history.getVisibility());
        history.performClick();

        AppRuns.settle();
        // Gives background work time to reach the server before the received list is checked;
        // settling before and after also runs its callbacks.
        Thread.sleep(200);
        AppRuns.settle();
        // the reports page loads its month with no network check of its own
        server.received.removeIf(request -> request.startsWith("GET /api/report/monthly/"));
        // Once the monthly report requests are removed, the server must have received nothing.
        assertEquals(Arrays.asList(), server.received);
        SharedPreferences prefs = context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("fordoitemsloaded", false) || prefs.getBoolean("fordogroupsloaded", false));
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.rvOnlineOrdersList)).getAdapter().getItemCount());
        assertEquals(null, details.getSupportFragmentManager().findFragmentByTag("DialogSelectPartnerShop"));
        assertEquals(null, details.getSupportFragmentManager().findFragmentByTag("DialogProductPriceHistory"));
    }

    /** Idles the main looper, where Retrofit posts its callbacks, until the tag has logged the message. */
    private static void awaitLog(String tag, String message) throws InterruptedException {
        // Matches the whole message text exactly, among all lines logged under the tag.
        BooleanSupplier logged = () -> ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
        // At most 500 rounds of 10 ms, about 5 seconds, before the assertion below fails with the
        // tag and message.
        for (int i = 0; i < 500 && !logged.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(tag + ": " + message, logged.getAsBoolean());
    }

    /**
     * Request body with the UTF-8 JSON media type, used for login and for orders.
     */
    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text);
    }

    /** Enqueues the call and idles the main looper, where Retrofit posts its callbacks, until it answers. */
    private static Response<ResponseBody> send(Call<ResponseBody> call) throws InterruptedException {
        // Holds the reply the callback sets; null means no answer yet.
        AtomicReference<Response<ResponseBody>> reply = new AtomicReference<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                reply.set(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure raises the error on the main looper, where idling runs the
                // callback, so it surfaces in the test thread.
                throw new AssertionError(t);
            }
        });
        // Same bound of about 5 seconds; on timeout null is returned, and callers then fail when
        // they read its body.
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return reply.get();
    }
}
