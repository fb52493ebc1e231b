/*
 * Appends one later page of remote results, requested by AddProductDialog.requestProducts at the
 * dialog's current offset. It then scrolls to that page's first row and advances offset by 10 for
 * the next request. Each row is checked against ItemStore's pending items, so items already picked
 * stay marked.
 */
package app.fordo.ui;

import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.utils.AppUtils;
import app.model2.FordoItem;
import app.sync.ItemStore;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles each later page of the current search. It parses the same JSON shape as
 * FirstProductPageCallback, but it does not change whether the refresh area is shown.
 */
public class ProductPageCallback implements Callback<ResponseBody> {

    public ProductPageCallback(AddProductDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Its shared product list, offset, scroller and spinner are all read and updated here.
     */
    public final AddProductDialog dialog;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        List<FordoItem> productsResponse = new ArrayList<>();
        try {
            // An error reply or a read or parse failure is logged and handled as a failed request:
            // no row of this page is listed and the offset stays.
            if (response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            JSONArray jsonArray = new JSONArray(response.body().string());
            // An empty array adds nothing, yet offset still moves by 10 below, so the next request
            // skips ahead.
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String itemKey = jsonObject.getString("id");
                String weight = jsonObject.getString("weight");
                String weightClass = jsonObject.getString("weight_class");
                int quantity = jsonObject.getInt("category_id");
                int sortOrder = jsonObject.getInt("fordo_cat_id");
                // getDouble keeps any fraction: a price of 12.75 stays 12.75.
                double price = jsonObject.getDouble("price");
                String productName = jsonObject.getString("product_name");
                String productImage = jsonObject.getString("product_image");

                FordoItem productItem = new FordoItem();
                productItem.itemKey = itemKey;
                productItem.quantity = quantity;
                productItem.sortOrder = sortOrder;
                productItem.brand = productName;
                productItem.category = productImage;
                productItem.price = price;
                productItem.imageUrl = weight;
                productItem.thumbnailUrl = weightClass;
                productItem.title = "";
                productItem.subtitle = "";
                productItem.inStock = false;

                boolean selected = ItemStore.getInstance().hasPendingItem(itemKey, dialog.listId);
                if(selected) {
                    productItem.purchased = true;
                } else {
                    productItem.purchased = false;
                }

                productsResponse.add(productItem);
            }
        } catch (JSONException jx) {
            jx.printStackTrace();
            onFailure(call, jx);
            return;
        } catch (IOException ix) {
            ix.printStackTrace();
            onFailure(call, ix);
            return;
        }

        AddProductDialog.getProducts(dialog).addAll(productsResponse);
        AddProductDialog.getProductAdapter(dialog).notifyDataSetChanged();

        // scroll to the first item of the page just loaded
        int offset = AddProductDialog.getOffset(dialog);
        AddProductDialog.getPageScroller(dialog).setTargetPosition(offset);
        // The target has to be set before startSmoothScroll, because the same scroller instance is
        // reused for every page.
        AddProductDialog.getProductsView(dialog).getLayoutManager().startSmoothScroll(AddProductDialog.getPageScroller(dialog));

        AddProductDialog.stopRefreshing(dialog);
        // Must stay after the scroll target is read, and the step must equal the request limit.
        AddProductDialog.setOffset(dialog, AddProductDialog.getOffset(dialog) + 10);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AppUtils.showToast(dialog, "Failed fetching search products", Toast.LENGTH_SHORT);
        AddProductDialog.stopRefreshing(dialog);
    }
}
