package app.fordo.adapter;

import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;

import d.i.b.e.g_2;
import d.i.b.f_2;
import d.i.b.r;

public class ProductClickListener implements g_2 {
    /**
     * The argument is ignored; every click is consumed without reading the item or position.
     */
    public ProductClickListener(ItemFordoProduct activity) {
    }

    @Override
    public boolean a(View view, f_2 adapter, r item, int position){
        return true;
    }
}
