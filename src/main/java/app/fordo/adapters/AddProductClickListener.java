/*
 * Adds the clicked product to the adapter's selection, turns the whole selection into ItemRecords,
 * stores them under the dialog's list id and then closes the dialog. The adapter's listener must
 * be an AddProductDialog, because its token, listId and dismiss are all reached through casts.
 */
package app.fordo.adapters;

import app.utils.AppUtils;

import android.view.View;
import android.widget.Toast;

import app.fordo.ui.AddProductDialog;
import app.model.ItemRecord;
import app.model2.FordoItem;
import app.sync.ItemStore;

import java.util.ArrayList;
import java.util.List;

public class AddProductClickListener implements View.OnClickListener {
    public final ProductAddAdapter adapter;
    public final FordoItem product;

    public AddProductClickListener(ProductAddAdapter adapter, FordoItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // Recreates the list if a caller set it to null, so the add below can't throw.
        if (adapter.selectedProducts == null) {
            adapter.selectedProducts = new ArrayList<>();
        }

        adapter.selectedProducts.add(product);
        adapter.selectedCount = adapter.selectedCount + 1;

        ProductAddAdapter.OnProductAddListener listener = adapter.listener;
        List<ItemRecord> items = adapter.createEntries();
        String token = ((AddProductDialog) listener).userSession.token;
        String groupId = ((AddProductDialog) listener).listId;
        // An empty list id is sent as "empty"; listId must not be null, or equals throws.
        if (groupId.equals("")) {
            groupId = "empty";
        }
        if (!items.isEmpty()) {
            ItemStore.getInstance().addItems(token, groupId, items);
        } else {
            AppUtils.showToast(((AddProductDialog) listener), "No items selected to add!", Toast.LENGTH_SHORT);
        }
        ((AddProductDialog) listener).dismiss();
    }
}
