package app.fordo.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;

import d.i.b.e_2;
import d.i.b.f.d_2;
import d.i.b.r;

public class ProductRightLongClickListener extends d.i.b.e.d_2 {
    public final FordoDetailsActivity activity;

    public ProductRightLongClickListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View a(RecyclerView.x viewHolder) {
        return viewHolder instanceof ItemFordoProduct.ViewHolder ? ((ItemFordoProduct.ViewHolder)viewHolder).rightPartOfItem : null;
    }

    @Override
    public boolean a(View v, int position, e_2 fastAdapter, r item) {
        // Same rule as the left part: acts only while the pane is closed, always calling
        // selectExt.b(position) and returning true; otherwise it returns false.
        if(!FordoDetailsActivity.isMoreOptionsOpenFor(activity)) {
            d_2 selectExt = (d_2)fastAdapter.h.get(d.i.b.f.d_2.class);
            selectExt.b(position);
            return true;
        } else {
            return false;
        }
    }
}
