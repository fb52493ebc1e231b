/*
 * Fills the search box with a tapped frequent item and searches for it at once.
 */
package app.fordo.ui;

import app.fordo.adapters.FrequentItemAdapter;
import app.model.FrequentItem;

public class SearchItemSelectedListener implements FrequentItemAdapter.FrequentItemListener {
    public final SearchResultsCallback parent;

    public SearchItemSelectedListener(SearchResultsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(FrequentItem item) {

        //Update the ui
        PriceQueryFragment.getQueryInput(parent.fragment).removeTextChangedListener(parent.fragment.queryWatcher);
        // The watcher is detached before setText, so the change does not reach queryWatcher.
        // runSearch is called directly instead, and the watcher is reattached only after the
        // cursor moves to the end.
        PriceQueryFragment.getQueryInput(parent.fragment).setText(item.name);
        PriceQueryFragment.runSearch(parent.fragment, item.name);
        PriceQueryFragment.getQueryInput(parent.fragment).setSelection(PriceQueryFragment.getQueryInput(parent.fragment).getText().length());
        PriceQueryFragment.getQueryInput(parent.fragment).addTextChangedListener(parent.fragment.queryWatcher);
    }
}
