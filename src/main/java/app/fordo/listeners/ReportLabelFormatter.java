/*
 * Axis label formatter that maps a 1-based x value to the day number that the activity holds at
 * index value-1.
 */
package app.fordo.listeners;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.tordevel.activities.FordoReportBarChartActivity;

public class ReportLabelFormatter extends ValueFormatter {
    public final FordoReportBarChartActivity activity;

    public ReportLabelFormatter(FordoReportBarChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value) {
        // For example, x = 3.0 reads index 2, and because the int cast truncates, 3.7 also reads
        // index 2.
        return String.valueOf(FordoReportBarChartActivity.getDayNumbers(activity)[(int)value-1]);
    }
}
