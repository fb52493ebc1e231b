package app.chat;

import android.content.Intent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tordevel.activities.FordoReportBarChartActivity;

public class BarChartSelectListener implements OnChartValueSelectedListener {
    public final ReportsFragment rf;

    public BarChartSelectListener(ReportsFragment rf) {
        this.rf = rf;
    }

    /**
     * The highlight's x position is looked up in the category index map. A position missing from
     * the map yields null, and unboxing it throws a NullPointerException. The category id is
     * stored in rf.day and read back through getDay for REPORT_CATEGORY_ID.
     */
    @Override public void onValueSelected(Entry e, Highlight h) {
        int identifier = ReportsFragment.getCategoryIndexMap(rf).get((int) h.getX());
        rf.day = identifier;
        int year = ReportsFragment.getYear(rf);
        int month = ReportsFragment.getMonth(rf);
        int day = ReportsFragment.getDay(rf);
        Intent newColumnActivity = new Intent(rf.getContext(), FordoReportBarChartActivity.class);
        newColumnActivity.putExtra("REPORT_YEAR", year);
        newColumnActivity.putExtra("REPORT_MONTH", month);
        newColumnActivity.putExtra("REPORT_CATEGORY_ID", day);
        rf.getContext().startActivity(newColumnActivity);

    }

    /**
     * Deselecting a bar does nothing.
     */
    @Override public void onNothingSelected() {

    }
}
