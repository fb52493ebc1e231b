package app.fordo.ui;

import app.model.SearchProduct;
import app.model2.FordoItem;
import app.sync.ItemStore;
import app.data.tasks.ListConsumer;

import java.util.List;

public class SearchFilterCallback implements ListConsumer {

    public final String query;
    public final AddProductDialog owner;

    public SearchFilterCallback(AddProductDialog owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    /**
     * Keeps products whose name contains the query, ignoring case in the default locale. An empty
     * query matches every name, and a null name throws. Each match is marked in stock, and
     * marked purchased when the store has a pending item for its key and owner.listId.
     */
    @Override
    public void filter(List<SearchProduct> products) {
        for (int i = 0; i < products.size(); i++) {
            SearchProduct item = products.get(i);
            if (item.name.toLowerCase().contains(query.toLowerCase())) {
                FordoItem fordoItem = new FordoItem();
                fordoItem.itemKey = item.productId;
                fordoItem.quantity = item.categoryId;
                fordoItem.sortOrder = item.fordoCategoryId;
                fordoItem.brand = item.name;
                fordoItem.category = item.image;
                fordoItem.price = item.price;
                fordoItem.imageUrl = item.weight;
                fordoItem.thumbnailUrl = item.weightClass;
                fordoItem.title = item.brand;
                fordoItem.subtitle = item.madeInCountry;
                fordoItem.inStock = true;
                if (ItemStore.getInstance().hasPendingItem(item.productId, owner.listId)) {
                    fordoItem.purchased = true;
                } else {
                    fordoItem.purchased = false;
                }
                AddProductDialog.getProducts(owner).add(fordoItem);
                // The adapter is notified after every match, not once at the end.
                AddProductDialog.getProductAdapter(owner).notifyDataSetChanged();
            }
        }
    }
}
