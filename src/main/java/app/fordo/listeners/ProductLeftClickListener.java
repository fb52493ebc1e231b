/*
 * Tap handler for the left part of a product row, whose mode depends on whether the more-options
 * pane is open. While it is open, a tap toggles the row's selection through SelectExtension, and
 * while it is closed the tap opens the details of the row's ItemRecord.
 */
package app.fordo.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.model.ItemRecord;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;

import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.mikepenz.fastadapter.IItem;

public class ProductLeftClickListener extends ClickEventHook<IItem> {
    public final FordoDetailsActivity activity;

    public ProductLeftClickListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // Only ItemFordoProduct holders get the hook, since other holders return null.
        return viewHolder instanceof ItemFordoProduct.ViewHolder ? ((ItemFordoProduct.ViewHolder)viewHolder).leftPartOfItem : null;
    }

    @Override
    public void onClick(View v, int position, FastAdapter<IItem> fastAdapter, IItem item) {
        // The pane check picks the mode, so a tap never opens details while the pane is open.
        if(FordoDetailsActivity.isMoreOptionsOpenFor(activity)) {
            SelectExtension selectExt = fastAdapter.getExtension(SelectExtension.class);
            // Throws ClassCastException if the item is not an AbstractItem.
            com.mikepenz.fastadapter.items.AbstractItem clickedItem = (com.mikepenz.fastadapter.items.AbstractItem) item;
            // A selected row is deselected by position and an unselected row is selected.
            if (clickedItem.isSelected()) {
                selectExt.deselect(position);
            } else {
                selectExt.select(position);
            }
        } else {
            /*Simply present details of the clicked item*/
            ItemFordoProduct productItem = (ItemFordoProduct) item;
            // The cast to ItemFordoProduct throws for any other item type, and its product field
            // is the record passed to showProductDetailsFor.
            ItemRecord itemRecord = productItem.product;
            FordoDetailsActivity.showProductDetailsFor(activity, itemRecord);
        }
    }
}
