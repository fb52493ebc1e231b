/*
 * Holds the fragment as PriceQueryAdapter's listener; it declares no methods of its own.
 */
package app.fordo.ui;

import app.fordo.adapters.PriceQueryAdapter;

public class SuggestionClickHandler implements PriceQueryAdapter.PriceQueryListener {
    public final PriceQueryFragment fragment;

    public SuggestionClickHandler(PriceQueryFragment fragment) {
        this.fragment = fragment;
    }

}
