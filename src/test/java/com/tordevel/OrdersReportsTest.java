package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordevel.activities.OnlineOrderDetailsActivity;
import com.tordevel.activities.OnlineOrdersActivity;

import app.net.ApiClient;
import standin.RestServer;

/** Orders, price history and reports against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersReportsTest {

    private static final String PHONE = "+8801711111111";

    private RestServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE).edit()
                .putString("phonenumber", PHONE).putString("userid", "u1").commit();
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void theUsersOrdersAreListedAndATapShowsTheOrderedItems() {
        addOrder(PHONE, "o1", "Rice", "Lentils");
        addOrder("+8801999999999", "o2", "Salt");

        OnlineOrdersActivity orders = Robolectric.buildActivity(OnlineOrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rvOnlineOrdersList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = bind(list, 0);
        assertEquals("o1", text(row, R.id.tvOrderId));
        assertEquals("s1", text(row, R.id.tvShopId));
        assertEquals("UNDONE", text(row, R.id.tvOrderStatus));
        assertEquals("BKASH", text(row, R.id.tvPaymentMethod));
        assertEquals("Home Delivery", text(row, R.id.tvDeliveryMethod));
        assertEquals("12 Lake Road", text(row, R.id.tvDeliveryAddress));

        row.performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(OnlineOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        OnlineOrderDetailsActivity details = Robolectric.buildActivity(OnlineOrderDetailsActivity.class, opened).setup().get();
        assertEquals("2", ((TextView) details.findViewById(R.id.tvTotalOrderedItems)).getText().toString());
        assertEquals("150.0", ((TextView) details.findViewById(R.id.tvTotalPrice)).getText().toString());
        RecyclerView items = details.findViewById(R.id.rvPosOrderedItems);
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        View item = bind(items, 1);
        assertEquals("Lentils", text(item, R.id.tvItemName));
        assertEquals("75.0", text(item, R.id.tvTotalAccumulatedPrice));
        assertEquals("kg", text(item, R.id.tvItemWeightUnit));
    }

    @Test
    public void offlineTheOrderDetailsScreenGoesBack() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        Intent intent = new Intent(context, OnlineOrderDetailsActivity.class).putExtra("online_order_id", "o1");

        Activity details = Robolectric.buildActivity(OnlineOrderDetailsActivity.class, intent).setup().get();

        assertTrue(details.isFinishing());
        assertTrue(server.received.isEmpty());
    }

    /** An order in the shape FordoDetailsActivity.placeOrder sends, stored as the server stores a posted one. */
    private void addOrder(String customer, String orderId, String... names) {
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(server.orders.size() + 1));
        order.addProperty("customer_id", customer);
        order.addProperty("customer_name", "Rana");
        order.addProperty("order_id", orderId);
        order.addProperty("order_status", "UNDONE");
        order.addProperty("shop_id", "s1");
        order.addProperty("num_of_item", names.length);
        order.addProperty("total_expense", String.valueOf(75.0 * names.length));
        order.addProperty("payment_method", "BKASH");
        order.addProperty("delivery_method", "Home Delivery");
        order.addProperty("delivery_address", "12 Lake Road");
        order.addProperty("order_date", "2026-12-16 10:00:00");
        server.orders.add(order);
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(server.orderItems.size() + 1));
            for (String key : new String[]{"uuid", "p_id", "own_by", "last_modified_by", "purchased_date", "purchased_by",
                    "product_image", "shared_group_id", "weight", "note"}) {
                item.addProperty(key, "");
            }
            item.addProperty("order_id", orderId);
            item.addProperty("shop_id", "s1");
            item.addProperty("is_unknown", false);
            item.addProperty("category_id", 3);
            item.addProperty("fordo_cat_id", 3);
            item.addProperty("product_name", name);
            item.addProperty("price", "37.5");
            item.addProperty("number_of_pieces", "2.0");
            item.addProperty("accumulated_price", "75.0");
            item.addProperty("weight_class", "kg");
            item.addProperty("is_purchased", false);
            item.addProperty("created", "2026-12-16 10:00:00");
            item.addProperty("modified", "2026-12-16 10:00:00");
            server.orderItems.add(item);
        }
    }

    /** A row of the list as its adapter creates and binds it. */
    @SuppressWarnings("unchecked")
    static View bind(RecyclerView list, int position) {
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
