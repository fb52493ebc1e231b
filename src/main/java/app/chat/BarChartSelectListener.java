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
     * stored in rf.categoryId and read back through getCategoryId for REPORT_CATEGORY_ID.
     */
    @Override public void onValueSelected(Entry e, Highlight h) {
        int identifier = ReportsFragment.getCategoryIndexMap(rf).get((int) h.getX());
        rf.categoryId = identifier;
        int year = ReportsFragment.getYear(rf);
        int month = ReportsFragment.getMonth(rf);
        int categoryId = ReportsFragment.getCategoryId(rf);
        Intent intent = new Intent(rf.getContext(), FordoReportBarChartActivity.class);
        intent.putExtra("REPORT_YEAR", year);
        intent.putExtra("REPORT_MONTH", month);
        intent.putExtra("REPORT_CATEGORY_ID", categoryId);
        rf.getContext().startActivity(intent);

    }

    /**
     * Deselecting a bar does nothing.
     */
    @Override public void onNothingSelected() {

    }
}
