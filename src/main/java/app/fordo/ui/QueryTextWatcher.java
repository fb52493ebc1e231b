/*
 * Only afterTextChanged does any work: it passes the whole box text to
 * PriceQueryFragment.runSearch. The two earlier callbacks are left empty.
 */
package app.fordo.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches with the query box's text each time it changes.
 */
public class QueryTextWatcher implements TextWatcher {
    public final PriceQueryFragment fragment;

    public QueryTextWatcher(PriceQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Even an edit that empties the box is passed on, as an empty string, since this watcher
        // does no filtering of its own.
        PriceQueryFragment.runSearch(fragment, s.toString());
    }
}
