/*
 * Copies a picked frequent item's name into the owner dialog's search field.
 */
package app.fordo.ui;

import app.fordo.adapters.FrequentItemAdapter;
import app.model.FrequentItem;

public class ItemSelectListener implements FrequentItemAdapter.FrequentItemListener {
    @Override
    public void onItemSelected(FrequentItem item) {
        // The search watcher is detached before setText so that setText does not trigger it.
        // applySearchText is called once directly, then the cursor moves to the end and the
        // watcher is reattached.
        AddProductDialog.getSearchEditText(listener.owner)
                .removeTextChangedListener(AddProductDialog.getSearchWatcher(listener.owner));
        AddProductDialog.getSearchEditText(listener.owner).setText(item.name);
        AddProductDialog.applySearchText(listener.owner, item.name);
        AddProductDialog.getSearchEditText(listener.owner)
                .setSelection(AddProductDialog.getSearchEditText(listener.owner).getText().length());
        AddProductDialog.getSearchEditText(listener.owner)
                .addTextChangedListener(AddProductDialog.getSearchWatcher(listener.owner));
    }

    public final FrequentItemsListener listener;

    public ItemSelectListener(FrequentItemsListener listener) {
        this.listener = listener;
    }
}
