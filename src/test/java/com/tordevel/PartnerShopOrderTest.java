/*
 * Tests ordering the selected items of a product list from a partner shop. chooseNearestShop opens
 * the details screen for category 3, adds rice and lentil through AddProductDialog, selects both,
 * takes the "order items" menu entry and picks the first shop in PartnerShopDialog, returning the
 * AdditionalOrderInfoDialog that follows. One test places the order and follows it into the orders
 * and order details screens; the other stops the server and expects the failure toast. startServer
 * stores the sign-in preferences and points ApiClient at a fresh RestServer. stopServer settles
 * pending work, stops the server, closes and clears the FordoDatabase singleton and replaces
 * ItemStore and GroupStore, so no test inherits items or groups.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static com.tordevel.OrdersReportsTest.bind;
import static com.tordevel.OrdersReportsTest.text;
import static com.tordevel.OrdersReportsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.tordevel.activities.FordoDetailsActivity;
import com.tordevel.activities.OnlineOrderDetailsActivity;
import com.tordevel.activities.OnlineOrdersActivity;
import com.tordevel.data.FordoDatabase;

import app.fordo.ui.AddProductDialog;
import app.fordo.ui.AdditionalOrderInfoDialog;
import app.fordo.ui.PartnerShopDialog;
import app.net.ApiClient;
import app.sync.ItemStore;
import app.sync.GroupStore;
import standin.RestServer;

/** Ordering the selected items of a list from a nearby partner shop, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartnerShopOrderTest {

    /**
     * The signed-in user's number, which the placed order must carry as customer_id.
     */
    private static final String PHONE = "+8801711111111";

    private RestServer server;
    /**
     * Set by chooseNearestShop; the tests read the activities it starts.
     */
    private FordoDetailsActivity details;

    @Before
    public void startServer() throws Exception {
        server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE).edit()
                .putString("phonenumber", PHONE).putString("userid", "u1").putString("token", "t1").commit();
    }

    @After
    public void stopServer() {
        // Called first, so the server, the database and the stores are torn down only after it
        // returns.
        LocalDataTest.settle();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
        // A test may never have opened the database, hence the null check. Clearing the static
        // INSTANCE keeps it from carrying into the next test.
        if (FordoDatabase.INSTANCE != null) {
            FordoDatabase.INSTANCE.close();
            FordoDatabase.INSTANCE = null;
        }
        // Fresh store instances, so the next test starts with no items or groups.
        ItemStore.instance = new ItemStore();
        GroupStore.instance = new GroupStore();
    }

    @Test
    public void theSelectedItemsAreOrderedFromANearbyShopAndTheOrdersOpen() {
        AdditionalOrderInfoDialog info = chooseNearestShop();
        // Spinner position 2 must be sent as "BKASH" and delivery position 1 as "Home Delivery",
        // as asserted below.
        info.paymentSpinner.setSelection(2);
        info.deliverySpinner.setSelection(1);
        info.addressInput.setText("12 Lake Road");
        info.placeOrderButton.performClick();
        // The started activity is the sign that the order reply has been handled.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);

        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(OnlineOrdersActivity.class.getName(), opened.getComponent().getClassName());
        // The server keeps orders in arrival order; this is the only one.
        JsonObject order = server.orders.get(0);
        assertEquals(PHONE, order.get("customer_id").getAsString());
        // "s5" is the id of the nearest shop chosen in chooseNearestShop.
        assertEquals("s5", order.get("shop_id").getAsString());
        assertEquals("BKASH", order.get("payment_method").getAsString());
        assertEquals("Home Delivery", order.get("delivery_method").getAsString());
        assertEquals("12 Lake Road", order.get("delivery_address").getAsString());
        assertEquals(2, order.get("num_of_item").getAsInt());
        assertEquals("430.0", order.get("total_expense").getAsString());

        // the orders screen lists it under the same customer, and a tap shows its items
        OnlineOrdersActivity orders = Robolectric.buildActivity(OnlineOrdersActivity.class, opened).setup().get();
        RecyclerView list = orders.findViewById(R.id.rvOnlineOrdersList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = bind(list, 0);
        // order_id is not set by the test, so the row must show the id the server stored.
        assertEquals(order.get("order_id").getAsString(), text(row, R.id.tvOrderId));
        row.performClick();
        OnlineOrderDetailsActivity shown = Robolectric.buildActivity(OnlineOrderDetailsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // The details screen shows the order's total as sent, 430.0.
        assertEquals("430.0", ((TextView) shown.findViewById(R.id.tvTotalPrice)).getText().toString());
        RecyclerView items = shown.findViewById(R.id.rvPosOrderedItems);
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        // Row 1 holds the lentil: one piece at 110.0, totalling 110.0.
        View lentil = bind(items, 1);
        assertEquals("Red Lentil", text(lentil, R.id.tvItemName));
        assertEquals("110.0", text(lentil, R.id.tvItemPrice));
        assertEquals("1.0", text(lentil, R.id.tvNumberOfPieces));
        assertEquals("110.0", text(lentil, R.id.tvTotalAccumulatedPrice));
    }

    @Test
    public void aFailedOrderShowsItsToast() {
        AdditionalOrderInfoDialog info = chooseNearestShop();
        // Stopped only after the shop is chosen, so the shop list loads and only the order request
        // fails.
        server.stop();
        info.placeOrderButton.performClick();
        waitFor(() -> "Server is busy! Try again in a few moments".equals(ShadowToast.getTextOfLatestToast()));
        // A failed order opens no other screen.
        assertEquals(null, shadowOf(details).peekNextStartedActivity());
    }

    /** Opens Groceries, adds two products through its add dialog, selects both, picks "order items" and the nearest shop. */
    private AdditionalOrderInfoDialog chooseNearestShop() {
        // Category 3 selects the Groceries list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FordoDetailsActivity.class).putExtra("FORDO_CATEGORY_ID", 3);
        details = Robolectric.buildActivity(FordoDetailsActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        add("rice");
        add("lentil");
        // Both adds must reach ItemStore before select-all has anything to select.
        waitFor(() -> ItemStore.getInstance().items.size() == 2);
        details.findViewById(R.id.btnSelectAllItems).performClick();
        shadowOf(getMainLooper()).idle();
        // Select-all must select both added items before ordering.
        assertEquals(2, details.selectedCount);

        // The popup is never shown: the menu is inflated from the same resource and its item
        // passed straight to onMenuItemClick.
        PopupMenu popup = new PopupMenu(details, details.findViewById(R.id.btnMoreActions));
        popup.inflate(R.menu.fordo_more_actions);
        details.onMenuItemClick(popup.getMenu().findItem(R.id.order_items));
        shadowOf(getMainLooper()).idle();
        FragmentManager fragments = details.getSupportFragmentManager();
        PartnerShopDialog shops = (PartnerShopDialog) fragments.findFragmentByTag("DialogSelectPartnerShop");
        // Three shops must load; list row 0 is the nearest one.
        waitFor(() -> shops.shops.size() == 3);
        ListView list = shops.shopListView;
        View nearest = list.getAdapter().getView(0, null, list);
        assertEquals("Eidgaon Daily Needs", text(nearest, R.id.tvShopName));
        assertEquals("01811000005", text(nearest, R.id.tvPhoneNumber));
        assertEquals("Eidgaon Bazar", text(nearest, R.id.tvAddress));

        // Clicking row 0 selects the shop, raises its toast and opens the dialog for payment,
        // delivery and address, found by tag below.
        list.performItemClick(nearest, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("Partner Shop Selected", ShadowToast.getTextOfLatestToast());
        return (AdditionalOrderInfoDialog) fragments.findFragmentByTag("DialogSelectAdditionalOrderingInfo");
    }

    private void add(String query) {
        // Opens the add dialog. The search text triggers a product lookup, the first result's add
        // button adds it, and the wait ends once the dialog has removed itself.
        details.findViewById(R.id.fabAddNewProduct).performClick();
        shadowOf(getMainLooper()).idle();
        AddProductDialog dialog = (AddProductDialog) details.getSupportFragmentManager().findFragmentByTag("DialogAddProduct");
        ((EditText) dialog.getView().findViewById(R.id.etSearchProduct)).setText(query);
        waitFor(() -> !dialog.products.isEmpty());
        bind(dialog.getView().findViewById(R.id.rvAddProduct), 0).findViewById(R.id.btnAddProduct).performClick();
        waitFor(() -> !dialog.isAdded());
    }
}
