/*
 * Tap handler for the right part of a product row, mirroring the left-part handler. While the
 * more-options pane is open it toggles the row's selection through SelectExtension, and while it
 * is closed the tap opens the edit dialog for the row's ItemRecord rather than its details.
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

public class ProductRightClickListener extends ClickEventHook<IItem> {
    public final FordoDetailsActivity activity;

    public ProductRightClickListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // Holders of any other type return null, so the hook binds only to ItemFordoProduct rows.
        return viewHolder instanceof ItemFordoProduct.ViewHolder ? ((ItemFordoProduct.ViewHolder)viewHolder).rightPartOfItem : null;
    }

    @Override
    public void onClick(View v, int position, FastAdapter<IItem> fastAdapter, IItem item) {
        // The pane state decides between toggling and editing, so an open pane blocks the edit
        // dialog.
        if(FordoDetailsActivity.isMoreOptionsOpenFor(activity)) {
            SelectExtension selectExt = fastAdapter.getExtension(SelectExtension.class);
            // Throws ClassCastException if the item is not an AbstractItem.
            com.mikepenz.fastadapter.items.AbstractItem clickedItem = (com.mikepenz.fastadapter.items.AbstractItem) item;
            // The toggle goes by adapter position, deselecting a selected row and selecting any
            // other.
            if(clickedItem.isSelected()) {
                selectExt.deselect(position);
            } else {
                selectExt.select(position);
            }

        } else {
            ItemFordoProduct productItem = (ItemFordoProduct) item;
            ItemRecord itemRecord = productItem.product;
            // The cast to ItemFordoProduct throws for other item types, and its product record is
            // what the edit dialog receives.
            FordoDetailsActivity.showEditItemDialogFor(activity, itemRecord);
        }
    }
}
