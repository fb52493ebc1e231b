/*
 * Turns an axis value into a label by truncating it to an index into labels, so 2.7 gives
 * labels.get(2).
 */
package app.fordo.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class ChartValueFormatter extends ValueFormatter {

    public final ArrayList labels;


    public ChartValueFormatter(ProductPriceHistoryDialog dialog, ArrayList labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        return (String) labels.get((int) value);
    }

}
