/*
 * Turns a tapped price-query product into a one-item list and opens it in the dashboard's details
 * view. onClick copies fields of the ProductDetail into a new ItemRecord, stamps it with the phone
 * number from the adapter's settings, hands a list holding only that record to
 * DashboardFragment.openFordoDetails and then dismisses the host's source. The adapter's listener
 * must be a SuggestionClickHandler, and the host found from its fragment must be a LoaderCallback,
 * or the casts throw.
 */
package app.fordo.adapters;

import android.view.View;

import app.chat.DashboardFragment;
import app.chat.LoaderCallback;
import app.fordo.ui.PriceQueryFragment;
import app.fordo.ui.SuggestionClickHandler;
import app.model.ItemRecord;
import app.model2.ProductDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddFordoClickListener implements View.OnClickListener {
    public final PriceQueryAdapter adapter;
    public final ProductDetail item;

    public AddFordoClickListener(PriceQueryAdapter adapter, ProductDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String phone = adapter.userSettings.phoneNumber;

        String fordoId = "";

        // A fresh random UUID is made on each click, so tapping twice makes two records with
        // different ids.
        String id = UUID.randomUUID().toString();
        String productKey = item.productId;
        double price = item.price;
        String category = item.category;
        String shopId = "";

        String created = app.net.ApiClient.getCurrentDateTime();
        String modified = app.net.ApiClient.getCurrentDateTime();

        ItemRecord newItem = new ItemRecord();
        newItem.uuid = id;
        newItem.productId = productKey;
        newItem.catId = item.categoryId;
        newItem.fordoCatId = item.fordoCatId;
        newItem.name = item.name;
        newItem.image = category;
        newItem.weight = item.weight;
        newItem.accumulatedPrice = price;
        // One piece at the product's price, so a price of 12.5 is stored as both the unit price
        // and the accumulated price.
        newItem.numberOfPieces = 1.0;
        newItem.unitPrice = price;
        newItem.weightUnit = item.weightClass;
        newItem.note = shopId;
        newItem.sharedGroupId = fordoId;
        newItem.modifiedBy = phone;
        newItem.ownerId = phone;
        newItem.created = created;
        newItem.modified = modified;
        // Records made here always start with purchased false, whatever the product's stock value.
        newItem.purchased = false;

        List<ItemRecord> items = new ArrayList<>();
        items.add(newItem);
        LoaderCallback host = (LoaderCallback) PriceQueryFragment.getHost(((SuggestionClickHandler) adapter.listener).fragment);
        DashboardFragment.openFordoDetails(host.fragment, items);
        host.source.dismiss();

    }
}
