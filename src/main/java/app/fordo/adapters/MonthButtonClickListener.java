/*
 * Handles a month tap: stores the position as the adapter's selection, gives the report fragment
 * the 1-based month, refreshes the report, scrolls to the button and rebinds all buttons so the
 * tint follows the tap.
 */
package app.fordo.adapters;

import android.view.View;

import app.chat.MonthSelectionListener;
import app.chat.ReportsFragment;

public class MonthButtonClickListener implements View.OnClickListener {
    public final MonthAdapter adapter;
    public final int position;

    public MonthButtonClickListener(MonthAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedMonth = position;
        MonthAdapter.OnMonthSelectedListener listener = adapter.listener;
        // Months are 1-based for the report, positions are 0-based
        int selectedMonth = position + 1;
        ((MonthSelectionListener) listener).fragment.setMonth(selectedMonth);
        ReportsFragment.refreshReport(((MonthSelectionListener) listener).fragment);
        ((MonthSelectionListener) listener).view.scrollToPosition(selectedMonth - 1);

        // Runs after selectedMonth is written, so the rebind moves the dark tint from the old
        // button to the tapped one.
        adapter.notifyDataSetChanged();
    }
}
