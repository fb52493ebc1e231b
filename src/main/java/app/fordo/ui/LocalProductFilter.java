/*
 * Receives the saved product history and appends each product whose name contains the current
 * query to the dialog's shared list as a FordoItem. It uses the same field mapping as the remote
 * page callbacks, but also copies brand and country and sets inStock true. The purchased flag
 * comes from ItemStore's pending items for the dialog's list.
 */
package app.fordo.ui;

import app.data.tasks.HistoryCallback;
import app.model.SearchProduct;
import app.model2.FordoItem;
import app.sync.ItemStore;

import java.util.List;

public class LocalProductFilter implements HistoryCallback {

    public final String query;
    public final AddProductDialog dialog;

    public LocalProductFilter(AddProductDialog dialog, String query) {
        this.dialog = dialog;
        this.query = query;
    }

    @Override
    public void onHistoryLoaded(List<SearchProduct> products) {
        for(int i = 0; i < products.size(); i++) {
            SearchProduct p = products.get(i);
            // Case-insensitive substring match: the query "MILK" keeps "Low-fat milk". A null
            // name would throw here.
            if(p.name.toLowerCase().contains(query.toLowerCase())) {
                FordoItem productItem = new FordoItem();
                productItem.itemKey = p.productId;
                productItem.quantity = p.categoryId;
                productItem.sortOrder = p.fordoCategoryId;
                productItem.brand = p.name;
                productItem.category = p.image;
                productItem.price = p.price;
                productItem.imageUrl = p.weight;
                productItem.thumbnailUrl = p.weightClass;
                productItem.title = p.brand;
                productItem.subtitle = p.madeInCountry;
                productItem.inStock = true;

                boolean selected = ItemStore.getInstance().hasPendingItem(p.productId, dialog.listId);
                if(selected) {
                    productItem.purchased = true;
                } else {
                    productItem.purchased = false;
                }
                AddProductDialog.getProducts(dialog).add(productItem);
                // The adapter is notified after each match, so rows appear one at a time. An empty
                // history or no match leaves the list untouched.
                AddProductDialog.getProductAdapter(dialog).notifyDataSetChanged();

            }
        }


    }
}
