package app.fordo.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;

import d.i.b.e.a_2;
import d.i.b.e_2;
import d.i.b.f.d_2;
import d.i.b.r;

public class ProductCheckboxListener extends a_2<r> {

    /**
     * The activity argument is ignored.
     */
    public ProductCheckboxListener(FordoDetailsActivity activity) {
    }

    @Override
    public View a(RecyclerView.x viewHolder) {
        // Returns null for any holder that is not an ItemFordoProduct.ViewHolder.
        return viewHolder instanceof ItemFordoProduct.ViewHolder ? ((ItemFordoProduct.ViewHolder)viewHolder).ivItemImage : null;
    }

    @Override
    public void a(View v, int position, e_2<r> fastAdapter, r item) {
        d_2 selectExt = fastAdapter.h.get(d.i.b.f.d_2.class);
        // Throws ClassCastException if the item is not a d.i.b.d.a_2.
        d.i.b.d.a_2 holder = (d.i.b.d.a_2) item;
        if(holder.c) {
            selectExt.a(position);
        } else {
            selectExt.b(position);
        }

    }
}
