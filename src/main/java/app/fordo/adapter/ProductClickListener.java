/*
 * Product-row click listener that returns true for every click, which FastAdapter reads as the
 * click being consumed; it changes nothing else.
 */
package app.fordo.adapter;

import android.view.View;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;

import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

public class ProductClickListener implements OnClickListener {
    public ProductClickListener(ItemFordoProduct product) {
    }

    @Override
    public boolean onClick(View view, IAdapter adapter, IItem item, int position){
        return true;
    }
}
