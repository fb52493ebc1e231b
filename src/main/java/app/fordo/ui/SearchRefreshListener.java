package app.fordo.ui;

import android.support.library21.custom.SwipeRefreshLayoutBottom;

/**
 * Pulling at the bottom of the results fetches the next page for whatever text is currently in the
 * query box.
 */
public class SearchRefreshListener implements SwipeRefreshLayoutBottom.a_2 {
    public final PriceQueryFragment fragment;

    public SearchRefreshListener(PriceQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        PriceQueryFragment.fetchPage(fragment, PriceQueryFragment.getQueryInput(fragment).getText().toString());
    }
}
