/*
 * Turns chart slice values into percentage text; the fragment passed to the constructor is not
 * kept.
 */
package app.chat;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class PercentValueFormatter extends ValueFormatter {
    public PercentValueFormatter(ReportsFragment fragment) {
    }

    /**
     * The "#.00" pattern always gives two decimals and drops a zero integer part: 62.5f gives
     * "62.50%", 0.5f gives ".50%".
     */
    @Override
    public String getFormattedValue(float value) {
        //Returning formatted string
        return new DecimalFormat("#.00").format(value) + "%";
    }
}
