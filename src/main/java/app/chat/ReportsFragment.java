/*
 * Shows one month's spending by category as a pie chart with a legend table below it. onCreateView
 * creates the session that loadReport needs, then onViewCreated sets year and month to today,
 * fills the year and month pickers, sets up the chart and makes the first loadReport call.
 * loadReport sends year and month to ReportService and hands the reply to ReportResponseCallback.
 * populateFromJson turns a JSON object of category index to amount into parallel name, value and
 * colour lists, records which category each slice stands for, and calls drawPieChart, which draws
 * the percentages, the centre total and the legend rows. month and year are shared between the
 * pickers, the request and the centre text.
 */
package app.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.tordevel.R;

import app.utils.AppUtils;
import app.net.ApiClient;

import app.fordo.adapters.MonthAdapter;
import app.fordo.adapters.YearAdapter;
import app.net.service.ReportService;
import app.sync.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.support.v4.app.Fragment;

public class ReportsFragment extends Fragment {

    /**
     * Indexed by the category number used as a key in the report JSON, so keys must lie between 0
     * and 10.
     */
    public String[] categoryNames = {"All Items", "Veg & Fruits", "Fish & Meat", "Groceries", "Meal", "Medicine",
            "Travel", "Utilities", "Misc", "Education", "Fashion"};
    /**
     * Parallel to categoryNames: the same index gives that category's slice colour.
     */
    public Integer[] categoryColors = {
            Color.rgb(255, 255, 255),
            Color.rgb(0, 202, 120),
            Color.rgb(0, 216, 190),
            Color.rgb(255, 210, 70),
            Color.rgb(255, 83, 77),
            Color.rgb(119, 226, 57),
            Color.rgb(105, 63, 246),
            Color.rgb(0, 134, 247),
            Color.rgb(255, 46, 195),
            Color.rgb(255, 138, 73),
            Color.rgb(0, 194, 225),
    };

    public PieChart pieChart;
    public AppPreferences session;
    // pie slice index -> category index
    public Map<Integer, Integer> categoryIndexMap;
    public List<String> years;
    public List<String> months;
    public TableLayout legendTable;
    /**
     * month is 1-based (1 to 12) and year is the full year; both go into the report request and
     * the centre text.
     */
    public int categoryId, month, year;
    /**
     * Both arrays are indexed with month - 1: the short names fill the month picker and the full
     * names go into the chart centre text.
     */
    public String shortMonthNames[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public String monthNames[] = new String[] {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    public ReportsFragment() {
    }

    /**
     * Only stores the month; nothing is fetched until loadReport or refreshReport is called.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public static void refreshReport(ReportsFragment fragment) {
        fragment.loadReport();
    }

    /**
     * Keys are category indices as decimal strings and values are whole amounts. A zero amount
     * gets no slice, so slice numbers stay contiguous: {"2":500,"4":0,"7":300}, read in that key
     * order, gives slice 0 for category 2 and slice 1 for category 7, with values [500, 300].
     */
    public static void populateFromJson(ReportsFragment pieChartFragment, String json) {
        // Once the map exists it is cleared rather than replaced, so a reference taken earlier
        // from getCategoryIndexMap sees the new mapping.
        if (pieChartFragment.categoryIndexMap == null) {
            pieChartFragment.categoryIndexMap = new HashMap<>();
        } else {
            pieChartFragment.categoryIndexMap.clear();
        }

        List<String> names = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            Iterator<String> keys = jsonObject.keys();
            // i goes up only when a slice is added, so it is the slice index and not the key's
            // position.
            for (int i = 0; keys.hasNext(); ) {
                String categoryIndex = keys.next();
                int amount = jsonObject.getInt(categoryIndex);
                int index = Integer.parseInt(categoryIndex);
                if (amount != 0) {
                    pieChartFragment.categoryIndexMap.put(i, index);
                    values.add((float) amount);
                    colors.add(pieChartFragment.categoryColors[index]);
                    names.add(pieChartFragment.categoryNames[index]);
                    i++;
                }
            }

            // Empty typed array that lets toArray return a Float[] of the right size.
            Float[] floatValues = new Float[]{};
            pieChartFragment.drawPieChart(names.toArray(new String[]{}), values.toArray(floatValues), colors);
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast(pieChartFragment, "Unable to show report, server busy!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Static accessors for the fragment's shared state.
     */
    public static Map<Integer, Integer> getCategoryIndexMap(ReportsFragment pieChartFragment) {
        return pieChartFragment.categoryIndexMap;
    }

    public static int getCategoryId(ReportsFragment fragment) {
        return fragment.categoryId;
    }

    public static int getMonth(ReportsFragment fragment) {
        return fragment.month;
    }

    public static int getYear(ReportsFragment fragment) {
        return fragment.year;
    }

    /**
     * Needs session, which is created in the view-creation method. month is sent 1-based, as a
     * string.
     */
    public final void loadReport() {
        String authToken = session.token;

        ReportService service = ApiClient.getRetrofit().create(ReportService.class);
        // Both values go as plain decimal strings, so month 3 is sent as "3" with no zero padding.
        service.getMonthlyReport(authToken, String.valueOf(year), String.valueOf(month))
                .enqueue(new ReportResponseCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here because onViewCreated, which runs after this method, ends with loadReport,
        // and that reads session.token.
        session = new AppPreferences(getContext());
        return inflater.inflate(R.layout.fragment_reports, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month the request and
        // monthNames[month-1] expect; the String round trip leaves the value as it was.
        year = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        month = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1));

        pieChart = (PieChart) view.findViewById(R.id.pie_chart);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        legendTable = (TableLayout) view.findViewById(R.id.child_layout);

        // Both variables hold the current year, so the list runs from the current year back two
        // years, newest first.
        int prevYear, passYear;
        prevYear = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        passYear = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        years = new ArrayList<>();
        years.add(String.valueOf(passYear));
        years.add(String.valueOf(prevYear - 1));
        years.add(String.valueOf(prevYear - 2));

        RecyclerView yearRecyclerView = view.findViewById(R.id.recycler_view_year);
        YearAdapter yearAdapter = new YearAdapter(getActivity(), years);
        LinearLayoutManager yearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        yearRecyclerView.setLayoutManager(yearLayoutManager);
        yearRecyclerView.setAdapter(yearAdapter);

        months = new ArrayList<>();
        // Lists only the months from January up to the current one, so picker position p is month
        // p + 1; in the third month the list is Jan, Feb, Mar.
        for (int i = 0; i < Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1)); i++) {
            months.add(shortMonthNames[i]);
        }
        RecyclerView monthRecyclerView = view.findViewById(R.id.recycler_view_month);
        // month - 1 is the picker position of the current month, which starts out selected.
        final MonthAdapter monthAdapter = new MonthAdapter(getContext(), months,month-1, new MonthSelectionListener(this, monthRecyclerView));
        LinearLayoutManager monthLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        monthRecyclerView.setLayoutManager(monthLayoutManager);
        monthRecyclerView.setAdapter(monthAdapter);
        // Brings the current month into view, since it is the last item and may lie off screen.
        monthRecyclerView.scrollToPosition(month - 1);

        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(false);

        pieChart.setHoleRadius(55f);
        pieChart.setTransparentCircleRadius(55f);
        pieChart.setCenterText("Tally Monthly\nReport\n(Pie Chart)");
        pieChart.setCenterTextSize(12);
        // Animates the empty chart on setup; data drawn later goes in through drawPieChart.
        pieChart.animateY(1000, Easing.EaseInOutCubic);

        pieChart.getLegend().setEnabled(false);
        // Slice taps go to BarChartSelectListener, which gets this fragment.
        pieChart.setOnChartValueSelectedListener(new BarChartSelectListener(this));

        // First fetch, for the current month and year.
        loadReport();
    }

    /**
     * dataNames, data and colors must be parallel and of equal length: entry i of each describes
     * slice i.
     */
    public final void drawPieChart(String[] dataNames, Float[] data, List<Integer> colors) {
        // Only a toast; drawing goes on, so the chart is cleared and the centre shows the no-data
        // text.
        if (dataNames.length == 0)
            // if there was no data to display
            AppUtils.showToast(this, "No data to show in pie chart", Toast.LENGTH_SHORT);

        float sum = 0;
        for (int i = 0; i < data.length; i++) {
            sum += data[i];
        }

        float[] percentages = new float[data.length];
        for (int i = 0; i < data.length; i++) {
            // With data [500, 300] the sum is 800, giving 62.5 and 37.5. With no data these loops
            // never run, so there is no division by zero.
            percentages[i] = data[i] / sum * 100;
        }

        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        for (int i = 0; i < data.length; i++) {
            yValues.add(new PieEntry(percentages[i], dataNames[i]));
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(2f);
        dataSet.setValueTextSize(12f);
        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentValueFormatter(this));

        // Both branches read monthNames[month-1], so month must be between 1 and 12 here.
        if (data.length == 0) {
            String centerText = "No data in\ntally Monthly\nReport\n(" + monthNames[month-1] + ")";
            pieChart.setCenterText(centerText);
        } else {

            sum = 0;
            for (int i = 0; i < data.length; i++) {
                sum += data[i];
            }
            // The total is cut to a whole number: a sum of 800.0 shows as "800Tk".
            String sumText = String.valueOf((int) sum) + "Tk";
            String centerText = "Tally Monthly\nReport\n(" + monthNames[month-1] + ")\n\n" + sumText;
            pieChart.setCenterText(centerText);
        }

        pieChart.setData(pieData);
        // Slice labels are hidden because the legend table shows the category names.
        pieChart.setDrawEntryLabels(false);

        // Forces a redraw with the new data and centre text.
        pieChart.invalidate();
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);


        // Old rows are removed so that each report rebuilds the table from scratch.
        legendTable.removeAllViews();
        for (int i = 0; i < pieChart.getLegend().getEntries().length - 1; i++) {

            LayoutInflater rowInflater = getLayoutInflater();

            // The row layout must keep a colour cell holding a box at child 0 and text views at
            // children 1 and 2, or the casts below fail.
            TableRow legendRow = (TableRow) rowInflater.inflate(R.layout.table_row_legend, legendTable, false);

            legendTable.addView(legendRow);

            LinearLayout colorCell = (LinearLayout) legendRow.getChildAt(0);
            LinearLayout colorBox = (LinearLayout) colorCell.getChildAt(0);
            colorBox.setBackgroundColor(pieChart.getLegend().getEntries()[i].formColor);

            AppCompatTextView labelView = (AppCompatTextView) legendRow.getChildAt(1);

            String desc = pieChart.getLegend().getEntries()[i].label;
            labelView.setText(desc);

            // Shows the raw amount, not the percentage, in Float form: 500 becomes "500.0Tk".
            // Legend entry i is assumed to match data[i].
            String val = String.valueOf(data[i]) + "Tk";
            AppCompatTextView valueView = (AppCompatTextView) legendRow.getChildAt(2);
            valueView.setText(val);
        }
    }
}
