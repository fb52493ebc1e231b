/*
 * Holds a dashboard fragment and a PriceQueryFragment as a SearchHost and declares no methods of
 * its own.
 */
package app.chat;

import app.fordo.ui.PriceQueryFragment;

public class LoaderCallback implements PriceQueryFragment.SearchHost {
    public final DashboardFragment fragment;
    public final PriceQueryFragment source;

    public LoaderCallback(DashboardFragment fragment, PriceQueryFragment source) {
        this.fragment = fragment;
        this.source = source;
    }
}
