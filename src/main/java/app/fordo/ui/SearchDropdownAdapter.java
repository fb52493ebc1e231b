package app.fordo.ui;

import app.widget.view.ja;

import android.content.Context;

/**
 * Held as PriceQueryFragment.dropdown; LoadMoreProductsCallback sets it to the offset of the page
 * just loaded.
 */
public class SearchDropdownAdapter extends ja {

    public SearchDropdownAdapter(final PriceQueryFragment fragment, Context context) {
        super(context);
    }

    @Override
    public int b(){
        return -1;
    }
}
