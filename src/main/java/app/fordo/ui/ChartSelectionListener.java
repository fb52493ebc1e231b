/*
 * Handles a tapped point on ProductPriceHistoryDialog's chart: centers the chart on it and shows
 * its y value in a toast at the top of the screen.
 */
package app.fordo.ui;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartSelectionListener implements OnChartValueSelectedListener {

    public final ProductPriceHistoryDialog dialog;

    public ChartSelectionListener(ProductPriceHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());

        // The axis dependency comes from the data set the highlight belongs to, so the point is
        // centered against its own y axis over 500 ms.
        ProductPriceHistoryDialog.getChart(dialog).centerViewToAnimated(e.getX(), e.getY(), ProductPriceHistoryDialog.getChart(dialog).getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);

        // The value is joined to "Tk" with no space, so a y of 120.0 shows as "120.0Tk".
        Toast toast = Toast.makeText(dialog.getContext(), e.getY() + "Tk", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    @Override
    public void onNothingSelected() {

    }
}
