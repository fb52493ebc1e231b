package app.fordo.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.model.ItemRecord;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;

import d.i.b.e.a_2;
import d.i.b.e_2;
import d.i.b.f.d_2;
import d.i.b.r;

public class ProductLeftClickListener extends a_2<r> {
    public final FordoDetailsActivity activity;

    public ProductLeftClickListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View a(RecyclerView.x viewHolder) {
        // Returns null for any holder that is not an ItemFordoProduct.ViewHolder.
        return viewHolder instanceof ItemFordoProduct.ViewHolder ? ((ItemFordoProduct.ViewHolder)viewHolder).leftPartOfItem : null;
    }

    @Override
    public void a(View v, int position, e_2<r> fastAdapter, r item) {
        // While the more-options pane is open, a tap changes selection instead of opening details;
        // the right part behaves the same way in this mode.
        if(FordoDetailsActivity.isMoreOptionsOpenFor(activity)) {
            d_2 selectExt = fastAdapter.h.get(d.i.b.f.d_2.class);
            // Throws ClassCastException if the item is not a d.i.b.d.a_2.
            d.i.b.d.a_2 holder = (d.i.b.d.a_2) item;
            if (holder.c) {
                selectExt.a(position);
            } else {
                selectExt.b(position);
            }
        } else {
            /*Simply present details of the clicked item*/
            ItemFordoProduct myItem = (ItemFordoProduct) item;
            // The cast assumes the item is an ItemFordoProduct.
            ItemRecord itemRecord = myItem.product;
            FordoDetailsActivity.showProductDetailsFor(activity, itemRecord);
        }
    }
}
