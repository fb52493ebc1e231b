/*
 * Holds the reports fragment and the month list view that a MonthAdapter gets as its
 * month-selection listener, built during the fragment's view setup.
 */
package app.chat;

import android.support.v7.widget.RecyclerView;

import app.fordo.adapters.MonthAdapter;

public class MonthSelectionListener implements MonthAdapter.OnMonthSelectedListener {

    public final ReportsFragment fragment;
    public final RecyclerView view;

    public MonthSelectionListener(ReportsFragment reportsFragment, RecyclerView monthRecyclerView) {
        this.fragment = reportsFragment;
        this.view = monthRecyclerView;
    }
}
