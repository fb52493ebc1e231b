/*
 * Handles taps on chart values. Each tap logs the entry, smoothly recenters the dashboard chart on
 * it and shows a short toast at the top of the screen with the tapped y value.
 */
package app.chat;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartValueListener implements OnChartValueSelectedListener {
    public final DashboardFragment fragment;

    public ChartValueListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        // The axis dependency comes from the data set the highlight belongs to, so centering uses
        // that set's left or right axis. The pan animates over 500 ms.
        DashboardFragment.getChart(fragment).centerViewToAnimated(e.getX(), e.getY(), DashboardFragment.getChart(fragment).getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
        // The value is followed directly by "Tk" with no space, e.g. y 250.0 shows "250.0Tk".
        Toast toast = Toast.makeText(fragment.getActivity(), String.valueOf(e.getY()) + "Tk", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    @Override
    public void onNothingSelected() {

    }
}
