/*
 * Handles the reply to the first remote page of a new search started by
 * AddProductDialog.onSearchTextChanged. It parses the body as a JSON array, maps each object to a
 * FordoItem, and marks the item purchased when ItemStore already holds a pending item with that
 * key for the dialog's list. The page is then appended to the dialog's shared list, the spinner is
 * stopped and offset is advanced. Unlike ProductPageCallback, it also decides whether the refresh
 * area is shown.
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

public class FirstProductPageCallback implements Callback<ResponseBody> {
    public final AddProductDialog dialog;

    public FirstProductPageCallback(AddProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        List<FordoItem> productsResponse = new ArrayList<>();
        try {
            // The body must be a JSON array. An error reply or a read or parse failure is logged and
            // handled as a failed request: no row of this page is listed and the offset stays.
            if (response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            JSONArray jsonArray = new JSONArray(response.body().string());
            int len = jsonArray.length();
            // A page with rows always makes the refresh area visible.
            if(len > 0) {
                AddProductDialog.setRefreshVisible(dialog, true);
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String itemKey = jsonObject.getString("id");
                    String weight = jsonObject.getString("weight");
                    String weightClass = jsonObject.getString("weight_class");
                    // JSON fields land in differently named FordoItem fields: category_id goes to
                    // quantity, product_name to brand, and weight to imageUrl. LocalProductFilter
                    // and ProductPageCallback use the same mapping, so code reading these items
                    // depends on it.
                    int quantity = jsonObject.getInt("category_id");
                    int sortOrder = jsonObject.getInt("fordo_cat_id");
                    // getDouble keeps any fraction, so a price of 12.75 is stored as 12.75.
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
                    // Remote rows get inStock false, while rows from local history get true.
                    productItem.inStock = false;

                    // Keeps items picked earlier in this session marked when they show up again in
                    // a new result.
                    boolean selected = ItemStore.getInstance().hasPendingItem(itemKey, dialog.listId);
                    if(selected) {
                        productItem.purchased = true;
                    } else {
                        productItem.purchased = false;
                    }
                    productsResponse.add(productItem);
                }
            } else {
                // The list may already hold local history matches. If it does, the area stays
                // visible; with no rows from either source it is hidden.
                List<FordoItem> existing = AddProductDialog.getProducts(dialog);
                if(!existing.isEmpty()) {
                    AddProductDialog.setRefreshVisible(dialog, true);
                } else {
                    AddProductDialog.setRefreshVisible(dialog, false);
                }

            }
        } catch (JSONException jx) {
            jx.printStackTrace();
            // onFailure shows a toast and stops the spinner, and the return skips the append and
            // the offset step below.
            onFailure(call, jx);
            return;
        } catch (IOException ix) {
            ix.printStackTrace();
            onFailure(call, ix);
            return;
        }

        // The page is collected in its own list first, so rows join the shared list only after the
        // whole body has parsed.
        AddProductDialog.getProducts(dialog).addAll(productsResponse);
        AddProductDialog.getProductAdapter(dialog).notifyDataSetChanged();

        AddProductDialog.stopRefreshing(dialog);

        // Moves on by 10, the request's limit, even for an empty page but not for one that failed
        // to parse. Keep both numbers equal.
        AddProductDialog.setOffset(dialog, AddProductDialog.getOffset(dialog) + 10);
    }

    /**
     * Also called directly by Retrofit when the request itself fails, for example with no network.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AppUtils.showToast(dialog, "Failed fetching search products", Toast.LENGTH_SHORT);
        AddProductDialog.stopRefreshing(dialog);
    }
}
