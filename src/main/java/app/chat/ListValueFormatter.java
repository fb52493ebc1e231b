/*
 * Turns chart values into labels by using each value, truncated to an int, as an index into the
 * given list.
 */
package app.chat;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class ListValueFormatter extends ValueFormatter {

    public final ArrayList labels;

    public ListValueFormatter(DashboardFragment fragment, ArrayList labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        // A value of 2.7 casts to 2 and returns the third label. An index outside the list throws
        // IndexOutOfBoundsException.
        return (String) labels.get((int) value);
    }

}   //ListValueFormatter
