/*
 * Handles the reply for one more page of search results, requested through
 * PriceQueryFragment.requestProducts. Each JSON array element becomes a ProductDetail. A null body
 * or any parse error sends the call to onFailure before the fragment is touched. On success the
 * page is appended to the shared row list, the list scrolls to the page's first row, the refresh
 * spinner stops and offset advances by 10.
 */
package app.fordo.ui;

import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model2.ProductDetail;
import app.sync.ItemStore;
import app.utils.AppUtils;

public class LoadMoreProductsCallback implements retrofit2.Callback<okhttp3.ResponseBody> {
    public final PriceQueryFragment fragment;

    public LoadMoreProductsCallback(PriceQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        final List<ProductDetail> products = new ArrayList<>();
        try {
            //Convert String response to JSON
            if (response.body() == null) {
                // Retrofit gives a null body for non-2xx replies; the status code, for example
                // HTTP 500, goes into the exception message.
                throw new IOException("HTTP " + response.code());
            }
            // string() reads the whole body into memory and closes it. Every key read below is
            // required; a missing key or wrong type throws JSONException and the entire page is
            // dropped.
            JSONArray data = new JSONArray(response.body().string());
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                String id = obj.getString("id");
                int categoryId = obj.getInt("category_id");
                int fordoCatId = obj.getInt("fordo_cat_id");
                String name = obj.getString("product_name");
                String weight = obj.getString("weight");
                String weightClass = obj.getString("weight_class");
                // Read as a double, so 12 becomes 12.0 and 12.75 stays 12.75.
                double price = obj.getDouble("price");
                String image = obj.getString("product_image");

                ProductDetail product = new ProductDetail();
                product.productId = id;
                product.categoryId = categoryId;
                product.fordoCatId = fordoCatId;
                product.name = name;
                product.weight = weight;
                product.weightClass = weightClass;
                product.price = price;
                // The product_image string is stored in the category field.
                product.category = image;

                // available mirrors ItemStore's answer for this product id.
                if (ItemStore.getInstance().hasPendingItem(id, "")) {
                    product.available = true;
                } else {
                    product.available = false;
                }

                products.add(product);
            }
        } catch (JSONException e) {
            // Both failure branches return early, so the rows and offset stay unchanged and the
            // next pull asks for the same page again.
            e.printStackTrace();
            onFailure(call, e);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
            return;
        }


        // A page shorter than 10, for example 7 items, is taken as the end of results; the toast
        // shows, yet those 7 are still appended.
        if (products.size() < 10) {
            AppUtils.showToast(fragment, "No more products to load",
                    Toast.LENGTH_SHORT);
        }

        // Appended after the rows already shown. For example, with 10 rows shown and offset 10,
        // the new page starts at row 10; the scroller gets that target before offset becomes 20.
        PriceQueryFragment.getAdapterItems(fragment).addAll(products);
        PriceQueryFragment.getSuggestionAdapter(fragment).notifyDataSetChanged();

        // Scroll to the first item of the newly loaded page
        PriceQueryFragment.getPageScroller(fragment).setTargetPosition(PriceQueryFragment.getOffset(fragment));
        PriceQueryFragment.getQueryResultsList(fragment).getLayoutManager().startSmoothScroll(PriceQueryFragment.getPageScroller(fragment));
        PriceQueryFragment.stopRefreshing(fragment);
        PriceQueryFragment.setOffset(fragment, PriceQueryFragment.getOffset(fragment) + 10);
    }

    /**
     * Also reached from onResponse on parse errors; it toasts and stops the spinner but leaves the
     * rows and offset alone.
     */
    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        AppUtils.showToast(fragment, "Failed fetching search products",
                Toast.LENGTH_SHORT);

        PriceQueryFragment.stopRefreshing(fragment);
    }
}
