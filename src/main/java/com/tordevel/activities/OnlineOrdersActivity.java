/*
 * Lists the current customer's online orders fetched from the order server. When the network is
 * available, onCreate reads the stored phone number from the "fordo_pref" preferences and posts it
 * as customer_id to the customer-order service. OnlineOrdersCallback receives the reply.
 * deliverResponse and processResponse take a reply body, check its status and pass the orders
 * array to parseOrders, which appends each well-formed order to the list the adapter displays.
 * Offline, the list stays empty and no message is shown.
 */
package com.tordevel.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.tordevel.R;

import app.fordo.adapters.OnlineOrderAdapter;
import app.fordo.listeners.OnlineOrdersCallback;
import app.net.order.CustomerOrderService;
import app.model2.OnlineOrder;

import app.net.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineOrdersActivity extends AppCompatActivity {
    public RecyclerView ordersRecyclerView;
    public List<OnlineOrder> orders;
    public OnlineOrderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_orders);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        orders = new ArrayList<>();
        ordersRecyclerView = findViewById(R.id.rvOnlineOrdersList);
        adapter = new OnlineOrderAdapter(this, orders);
        ordersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ordersRecyclerView.setAdapter(adapter);

        if(ApiClient.isNetworkAvailable(this)) {
            JSONObject requestObj = new JSONObject();

            // The phone number is null when no "phonenumber" entry has been stored.
            SharedPreferences sharedPreferences = getSharedPreferences("fordo_pref", MODE_PRIVATE);
            String phoneNumber = sharedPreferences.getString("phonenumber", null);

            try {
                requestObj.put("customer_id", phoneNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON, requestObj.toString());
            // enqueue returns at once; the callback holds this activity so the reply can be handed
            // back to it later.
            ApiClient.getOrderApi().create(CustomerOrderService.class).getOrdersByCustomerId(requestBody).enqueue(new OnlineOrdersCallback(OnlineOrdersActivity.this));
        }

    }

    /**
     * Appends to the current list without clearing it, so parsing the same array twice shows each
     * order twice. Each entry has its own try block, so a bad entry skips only itself. The adapter
     * is notified once at the end, even when nothing was added.
     */
    public final void parseOrders(JSONArray orders_list) {
        for(int i = 0; i < orders_list.length(); i++){
            try {
                JSONObject jsonObject = orders_list.getJSONObject(i);
                // id, customer_id and order_date are not stored, but they must still be present or
                // the order is skipped; placeOrder leaves customer_name out when no name is known.
                String id = jsonObject.getString("id");
                String customerID = jsonObject.getString("customer_id");
                String customerName = jsonObject.optString("customer_name");
                String orderId = jsonObject.getString("order_id");
                String shopID = jsonObject.getString("shop_id");
                String orderStatus = jsonObject.getString("order_status");
                String numOfItemString = jsonObject.getString("num_of_item");

                String totalExpense = jsonObject.getString("total_expense");
                String paymentMethod = jsonObject.getString("payment_method");
                String deliveryMethod = jsonObject.getString("delivery_method");
                String deliveryAddress = jsonObject.getString("delivery_address");
                String orderDate = jsonObject.getString("order_date");

                OnlineOrder order = new OnlineOrder();

                order.orderId = orderId;
                order.shopId = shopID;
                order.status = orderStatus;
                // num_of_item must be a decimal string; for example, "3" gives 3. A non-numeric
                // value throws NumberFormatException, which skips the order as a missing key
                // does.
                order.totalItems = Integer.parseInt(numOfItemString);
                order.totalExpense = totalExpense;
                order.paymentMethod = paymentMethod;
                order.deliveryMethod = deliveryMethod;
                order.deliveryAddress = deliveryAddress;

                this.orders.add(order);

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Static entry point that forwards the raw body to processResponse.
     */
    public static void deliverResponse(OnlineOrdersActivity onlineOrdersActivity, String response) {

        onlineOrdersActivity.processResponse(response);
    }

    /**
     * Expects {"status": "success", "orders_list": [...]}. Any other status shows a toast; a
     * missing key or a non-object body shows it too.
     */
    public final void processResponse(String response) {
        // A success body with an empty orders_list array shows no toast and leaves the list
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if(status.equals("success")) {
                JSONArray orders_list = jsonObject.getJSONArray("orders_list");
                parseOrders(orders_list);
            } else {
                Toast.makeText(this, "There is a problem with the request!!!",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "There is a problem with the request!!!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The up arrow is handled the same way as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
