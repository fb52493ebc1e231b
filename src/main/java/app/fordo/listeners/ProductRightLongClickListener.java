/*
 * Long-press hook on the right part of a product row. It binds like the right-part tap hook and
 * selects the row by position, so a selection can start from either side of the row.
 */
package app.fordo.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.mikepenz.fastadapter.IItem;

public class ProductRightLongClickListener extends com.mikepenz.fastadapter.listeners.LongClickEventHook {
    public final FordoDetailsActivity activity;

    public ProductRightLongClickListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // Only ItemFordoProduct holders are hooked, and others return null.
        return viewHolder instanceof ItemFordoProduct.ViewHolder ? ((ItemFordoProduct.ViewHolder)viewHolder).rightPartOfItem : null;
    }

    @Override
    public boolean onLongClick(View v, int position, FastAdapter fastAdapter, IItem item) {
        // Same rule as the left part: acts only while the pane is closed, always calling
        // selectExt.select(position) and returning true; otherwise it returns false.
        if(!FordoDetailsActivity.isMoreOptionsOpenFor(activity)) {
            // The FastAdapter here is a raw type, so getExtension's result needs the cast to
            // SelectExtension.
            SelectExtension selectExt = (SelectExtension)fastAdapter.getExtension(SelectExtension.class);
            selectExt.select(position);
            // Returning true marks the long press as handled.
            return true;
        } else {
            return false;
        }
    }
}
