/*
 * Shows one online order's header values and its ordered products. onCreate copies the order id,
 * status, item count and total from intent extras into fields and wires a ProductAdapter around
 * the items list. When the network is available, it shows the header and posts a JSON body holding
 * the order id to the order-items service, with OnlineOrderCallback receiving the reply.
 * parseOrderedItems refills the items list from a JSON array response and notifies the adapter.
 * Offline, onBackPressed is called at once and no request is sent.
 */
package com.tordevel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tordevel.R;

import app.fordo.adapters.ProductAdapter;
import app.fordo.listeners.OnlineOrderCallback;
import app.net.order.OrderItemService;
import app.model2.Product;

import app.net.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineOrderDetailsActivity extends AppCompatActivity{
    public String orderId;
    public String orderStatus;
    public int totalItems;
    public String totalExpense;

    public List<Product> items;
    public ProductAdapter adapter;

    public AppCompatTextView orderIdText, statusText, totalItemsText, totalPriceText;
    public RecyclerView itemsRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        orderIdText = findViewById(R.id.tvOrderId);
        statusText = findViewById(R.id.tvOrderStatus);
        totalItemsText = findViewById(R.id.tvTotalOrderedItems);
        totalPriceText = findViewById(R.id.tvTotalPrice);
        itemsRecyclerView = findViewById(R.id.rvPosOrderedItems);

        // These locals shadow the fields of the same names; the values reach the fields only
        // through the setters below, and the text views read them back through the getters. The
        // item count is 0 when its extra is absent.
        String orderId = getIntent().getStringExtra("online_order_id");
        String orderStatus = getIntent().getStringExtra("online_order_status");
        int totalItems = getIntent().getIntExtra("online_order_total_items", 0);
        String totalExpense = getIntent().getStringExtra("online_order_total_expense");

        setOrderId(orderId);
        setOrderStatus(orderStatus);
        setTotalItems(totalItems);
        setTotalExpense(totalExpense);

        items = new ArrayList<>();
        adapter = new ProductAdapter(this, items);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        itemsRecyclerView.setAdapter(adapter);

        // load the ordered items from the server; leave the screen when offline
        if(!ApiClient.isNetworkAvailable(this)){
            onBackPressed();
        } else {
            // The header is filled only on the online path, just before the request goes out.
            orderIdText.setText(getOrderId());
            statusText.setText(getOrderStatus());
            totalItemsText.setText(String.valueOf(getTotalItems()));
            totalPriceText.setText(getTotalExpense());

            JSONObject requestObj = new JSONObject();
            try {
                requestObj.put("order_id", getOrderId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is sent as raw JSON with a single key, for example {"order_id":"42"}.
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON, requestObj.toString());
            // enqueue returns at once; the callback is given this activity so the reply can be
            // parsed into its list later.
            ApiClient.getOrderApi().create(OrderItemService.class).getOrderItemsByOrderId(requestBody).enqueue(new OnlineOrderCallback(this));
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTotalExpense(String totalExpense) {
        this.totalExpense = totalExpense;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTotalExpense() {
        return totalExpense;
    }

    public int getTotalItems() {
        return totalItems;
    }

    /**
     * The up arrow is handled the same way as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    /**
     * The response must be a JSON array of objects, and each object must carry every key read
     * below with a convertible type. Otherwise a getter throws and parsing stops at that item, so
     * the products added before it are kept and later ones are dropped.
     */
    public static void parseOrderedItems(OnlineOrderDetailsActivity onlineOrderDetailsActivity, String response) {
        // The list is cleared before parsing. The adapter is notified after a non-empty array
        // is read completely, or when reading stops partway.
        onlineOrderDetailsActivity.items.clear();
        try {
            // A body that is not a JSON array throws here, which leaves the list empty and the
            // adapter notified.
            JSONArray itemArray = new JSONArray(response);
            if(itemArray.length() != 0) {

                for(int i = 0; i < itemArray.length(); i++){
                    JSONObject jsonObject = itemArray.getJSONObject(i);
                    Product product = new Product();

                    // Most of these values are read but never stored; they still act as required
                    // keys, because a missing one ends parsing at that item.
                    String id = jsonObject.getString("id");
                    String orderID = jsonObject.getString("order_id");
                    String shopID = jsonObject.getString("shop_id");
                    String uuid = jsonObject.getString("uuid");
                    String pID = jsonObject.getString("p_id");
                    boolean isUnknown = jsonObject.getBoolean("is_unknown");
                    String owner = jsonObject.getString("own_by");
                    String lastModified = jsonObject.getString("last_modified_by");
                    String purchasedDate = jsonObject.getString("purchased_date");
                    String purchasedBy = jsonObject.getString("purchased_by");

                    // Both category ids must convert to int.
                    int categoryID = jsonObject.getInt("category_id");
                    int fordoCategoryID = jsonObject.getInt("fordo_cat_id");

                    String productName = jsonObject.getString("product_name");
                    String productImage = jsonObject.getString("product_image");
                    String groupID = jsonObject.getString("shared_group_id");

                    String price = jsonObject.getString("price");
                    String numberOfPieces = jsonObject.getString("number_of_pieces");
                    String accumulatedPrice = jsonObject.getString("accumulated_price");
                    String weight = jsonObject.getString("weight");
                    String weightClass = jsonObject.getString("weight_class");
                    String note = jsonObject.getString("note");
                    boolean isPurchased = jsonObject.getBoolean("is_purchased");
                    String createdAt = jsonObject.getString("created");
                    String modifiedAt = jsonObject.getString("modified");

                    // Only these nine values are copied into the Product; price, pieces and total
                    // stay as the strings the server sent.
                    product.name = productName;
                    product.imageName = productImage;
                    product.price = price;
                    product.pieces = numberOfPieces;
                    product.total = accumulatedPrice;
                    product.weight = weight;
                    product.weightUnit = weightClass;
                    product.comment = note;
                    product.purchased = isPurchased;

                    onlineOrderDetailsActivity.items.add(product);
                }

                onlineOrderDetailsActivity.adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            onlineOrderDetailsActivity.adapter.notifyDataSetChanged();
        }
    }
}
