/*
 * Chart value formatter that appends "tk" to each nonzero value and gives an empty label for zero.
 */
package app.fordo.listeners;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.tordevel.activities.FordoReportBarChartActivity;

public class CurrencyValueFormatter extends ValueFormatter {
    public CurrencyValueFormatter(FordoReportBarChartActivity activity) {
    }

    @Override
    public String getFormattedValue(float value) {
        // For example, 12.5f becomes "12.5tk", while 0f gives "" so a zero bar shows no label.
        return value != 0 ? String.valueOf(value) + "tk" : "";
    }
}
