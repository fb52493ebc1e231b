/*
 * Receives bar chart selection callbacks for the report activity, but both of them return at once,
 * so selecting a bar or clearing the selection has no effect here.
 */
package app.fordo.listeners;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tordevel.activities.FordoReportBarChartActivity;

public class ChartSelectionListener implements OnChartValueSelectedListener {
    public ChartSelectionListener(FordoReportBarChartActivity activity) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
