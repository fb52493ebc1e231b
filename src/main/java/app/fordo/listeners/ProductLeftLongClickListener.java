package app.fordo.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;

import d.i.b.e_2;
import d.i.b.f.d_2;
import d.i.b.r;

public class ProductLeftLongClickListener extends d.i.b.e.d_2 {
    public final FordoDetailsActivity activity;

    public ProductLeftLongClickListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View a(RecyclerView.x viewHolder) {
        return viewHolder instanceof ItemFordoProduct.ViewHolder ? ((ItemFordoProduct.ViewHolder)viewHolder).leftPartOfItem : null;
    }

    @Override
    public boolean a(View v, int position, e_2 fastAdapter, r item) {
        // Acts only while the pane is closed, always calling selectExt.b(position) and returning
        // true; with the pane open it returns false and changes nothing.
        if(!FordoDetailsActivity.isMoreOptionsOpenFor(activity)) {
            // Unlike a tap, holder state is not checked here.
            d_2 selectExt = (d_2)fastAdapter.h.get(d.i.b.f.d_2.class);
            selectExt.b(position);
            return true;
        } else {
            return false;
        }
    }
}
