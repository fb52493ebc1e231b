package app.fordo.ui;

import android.support.v7.widget.LinearSmoothScroller;

import android.content.Context;

/**
 * Held as PriceQueryFragment.pageScroller; LoadMoreProductsCallback sets it to the offset of the page
 * just loaded.
 */
public class SearchDropdownAdapter extends LinearSmoothScroller {

    public SearchDropdownAdapter(final PriceQueryFragment fragment, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference(){
        return SNAP_TO_START;
    }
}
