/*
 * Turns the refresh gesture into a next-page request for the text now in the search box; unlike
 * performSearch, it applies no minimum length.
 */
package app.fordo.ui;

import android.support.library21.custom.SwipeRefreshLayoutBottom;

public class SearchRefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    public final PriceQueryFragment fragment;

    public SearchRefreshListener(PriceQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PriceQueryFragment.fetchPage(fragment, PriceQueryFragment.getQueryInput(fragment).getText().toString());
    }
}
