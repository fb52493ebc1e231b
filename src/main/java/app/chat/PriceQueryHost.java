package app.chat;

import app.fordo.ui.PriceQueryFragment;

/**
 * Keeps the dashboard fragment and the PriceQueryFragment it acts as search host for.
 */
public class PriceQueryHost implements PriceQueryFragment.SearchHost {
    public final DashboardFragment fragment;
    public final PriceQueryFragment source;

    public PriceQueryHost(DashboardFragment fragment, PriceQueryFragment source) {
        this.fragment = fragment;
        this.source = source;
    }
}
