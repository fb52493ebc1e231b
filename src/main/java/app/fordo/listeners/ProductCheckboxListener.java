/*
 * Click hook on the image view of a product row that toggles the row's selection through
 * FastAdapter's SelectExtension.
 */
package app.fordo.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;

import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.mikepenz.fastadapter.IItem;

public class ProductCheckboxListener extends ClickEventHook<IItem> {

    public ProductCheckboxListener(FordoDetailsActivity activity) {
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // A holder that is not an ItemFordoProduct.ViewHolder returns null, so no click hook is
        // attached to it.
        return viewHolder instanceof ItemFordoProduct.ViewHolder ? ((ItemFordoProduct.ViewHolder)viewHolder).ivItemImage : null;
    }

    @Override
    public void onClick(View v, int position, FastAdapter<IItem> fastAdapter, IItem item) {
        SelectExtension selectExt = fastAdapter.getExtension(SelectExtension.class);
        // Throws ClassCastException if the item is not an AbstractItem.
        com.mikepenz.fastadapter.items.AbstractItem clickedItem = (com.mikepenz.fastadapter.items.AbstractItem) item;
        // Toggle: a selected item is deselected and any other item is selected, both by adapter
        // position, so the SelectExtension records the change instead of the item being flipped
        // directly.
        if(clickedItem.isSelected()) {
            selectExt.deselect(position);
        } else {
            selectExt.select(position);
        }

    }
}
