/*
 * Receives the frequent items and shows them in recentSearchesList. A tap on one of them goes back
 * into the search through SearchItemSelectedListener.
 */
package app.fordo.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.tordevel.R;

import java.util.List;

import app.data.tasks.CategoriesCallback;
import app.fordo.adapters.FrequentItemAdapter;
import app.model.FrequentItem;

public class SearchResultsCallback implements CategoriesCallback {
    public final PriceQueryFragment fragment;

    public SearchResultsCallback(PriceQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoriesLoaded(List<FrequentItem> value) {
        // Appends rather than replaces, so a second delivery adds its items after the first ones.
        PriceQueryFragment.getProductItems(fragment).addAll(value);

        PriceQueryFragment.setSearchAdapter(fragment, new FrequentItemAdapter(fragment.getContext(),
                PriceQueryFragment.getProductItems(fragment)));

        // recentSearchesList is the view onCreateView found; here it gets its adapter.
        PriceQueryFragment.setRecentSearchesList(fragment,
                PriceQueryFragment.getRootView(fragment).findViewById(R.id.rvFrequentItems));
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());

        PriceQueryFragment.getRecentSearchesList(fragment).setLayoutManager(layoutManager);
        // The adapter wraps productItems directly. The listener set next gets this callback, and
        // reaches the fragment through it.
        PriceQueryFragment.getRecentSearchesList(fragment).setAdapter(PriceQueryFragment.getSearchAdapter(fragment));

        //Use an interface to get the selected frequent item
        PriceQueryFragment.getSearchAdapter(fragment).listener = new SearchItemSelectedListener(this);
    }
}
