/*
 * Shows one month's daily amounts for a category as a horizontal bar chart. onCreate reads the
 * year, month and category from the intent and builds the table of days for that month. It then
 * enqueues the daily report request with a ReportCallback bound to this activity, and sets the
 * title. The static loadReportData entry point lets that callback pass the response body in. From
 * there, the body is parsed into a day-to-amount map and handed to configureChart, which fills and
 * styles the chart. Bars are placed by position against dayNumbers, which runs from the last day
 * down, so the first bar holds the month's final day.
 */
package com.tordevel.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.tordevel.R;

import app.net.ApiClient;
import app.fordo.listeners.ChartSelectionListener;
import app.fordo.listeners.CurrencyValueFormatter;
import app.fordo.listeners.ReportCallback;
import app.fordo.listeners.ReportLabelFormatter;
import app.net.service.ReportService;
import app.sync.AppPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FordoReportBarChartActivity extends AppCompatActivity {

    public HorizontalBarChart barChart;

    /**
     * month is 1-based, with 1 meaning January, because every array lookup in this class uses
     * month - 1.
     */
    public int month, year, categoryId;

    public AppCompatTextView reportDateText;

    /**
     * daysInMonth has one entry per month, indexed by month - 1. dayNumbers holds the selected
     * month's days from last to first.
     */
    public int[] daysInMonth;
    public String[] monthNames;
    public int[] dayNumbers;

    public AppPreferences session;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fordo_report_bar_chart);

        session = new AppPreferences(this);


        // An extra that is missing arrives as -1. The month must be 1 to 12, because the day table
        // below is indexed with month - 1.
        int year = getIntent().getIntExtra("REPORT_YEAR",-1);
        int month = getIntent().getIntExtra("REPORT_MONTH",-1);
        int categoryId = getIntent().getIntExtra("REPORT_CATEGORY_ID",-1);

        setYear(year);
        setMonth(month);
        setCategoryId(categoryId);

        // A year with more than 365 days is a leap year
        Calendar calendar = Calendar.getInstance();
        // Only the year is changed, so the DAY_OF_YEAR maximum reflects that year: 366 gives
        // February 29 days, and 365 gives 28.
        calendar.set(Calendar.YEAR, getYear());

        daysInMonth = new int[] {
                31,
                calendar.getActualMaximum(Calendar.DAY_OF_YEAR) > 365 ? 29 : 28,
                31,
                30,
                31,
                30,
                31,
                31,
                30,
                31,
                30,
                31
        };

        monthNames = new String[]{
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"
        };

        // For example, month 2 in a 28-day year gives an array of length 28, which the loop fills
        // as 28, 27, down to 1.
        dayNumbers = new int[daysInMonth[getMonth() - 1]];

        // Day numbers in descending order
        int dayCounter = 0;
        for (int i = dayNumbers.length; i > 0; i--) {
            dayNumbers[dayCounter] = i;
            dayCounter++;
        }

        reportDateText = findViewById(R.id.tvReportDate);
        // For example, month 3 shows "March" followed by a space and the year.
        reportDateText.setText(monthNames[getMonth() - 1] + " " + String.valueOf(getYear()));

        barChart = findViewById(R.id.bar_chart);
        barChart.setOnChartValueSelectedListener(new ChartSelectionListener(this));


        // The request is enqueued before the title is set. Year, month and category travel as
        // strings, and the chart stays empty until the response is loaded.
        ApiClient.getRetrofit()
                .create(ReportService.class)
                .getDailyReport(session.token, String.valueOf(getYear()), String.valueOf(getMonth()), String.valueOf(getCategoryId()))
                .enqueue(new ReportCallback(FordoReportBarChartActivity.this));


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String categoryName;
        // Ids 0 to 10 map to fixed names. Any other id, including the -1 default, gives an empty
        // name and the title "Report Details ()".
        switch (getCategoryId()) {
            case 0:
                categoryName = "All";
                break;
            case 1:
                categoryName = "Veg & Fruits";
                break;
            case 2:
                categoryName = "Fish & Meat";
                break;
            case 3:
                categoryName = "Groceries";
                break;
            case 4:
                categoryName = "Meal";
                break;
            case 5:
                categoryName = "Medicine";
                break;
            case 6:
                categoryName = "Travel";
                break;
            case 7:
                categoryName = "Utilities";
                break;
            case 8:
                categoryName = "Misc.";
                break;
            case 9:
                categoryName = "Education";
                break;
            case 10:
                categoryName = "Fashion";
                break;
            default:
                categoryName = "";
                break;
        }

        getSupportActionBar().setTitle("Report Details (" + categoryName + ")");
    }



    /**
     * Builds one bar per day of the month at x = 1, 2, and so on, where the bar at x = i shows the
     * amount for dayNumbers[i - 1]. For example, in a 30-day month, a map of {30: 500} puts 500 at
     * x = 1, and every other bar is 0.
     */
    public void populateChart(Map<Integer, Integer> map) {
        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 1; i <= daysInMonth[getMonth() -1]; i++) {

            float x = 1.0f * i;

            BarEntry entry;
            // The containsKey test comes before get, so null is never unboxed into the float.
            if (map.containsKey(dayNumbers[i - 1])) {
                float barValue = map.get(dayNumbers[i-1]);
                entry = new BarEntry(x, barValue);
            } else {
                float barValue = 0;
                entry = new BarEntry(x, barValue);
            }

            entries.add(entry);
        }

        BarDataSet barDataSet = new BarDataSet(entries, "DataSet");
        barDataSet.setColors(ColorTemplate.MATERIAL_COLORS);

        CurrencyValueFormatter valueFormatter = new CurrencyValueFormatter(this);
        barDataSet.setValueFormatter(valueFormatter);


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);


        BarData barData = new BarData(dataSets);
        // Each bar takes half of the one-unit step between x positions.
        barData.setBarWidth(0.5f);

        barChart.setData(barData);
        barChart.invalidate();
    }


    /**
     * Each key must be a whole day number and each value an int. A non-numeric key throws
     * NumberFormatException, which this catch does not handle, while any JSONException means the
     * chart is never filled.
     */
    public final void loadReportData(String jsonBody) {

        try {

            JSONObject reportObject = new JSONObject(jsonBody);
            Iterator<String> keyIterator = reportObject.keys();

            Map<Integer, Integer> reportCollection = new HashMap<>();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next();

                int reportDay = Integer.parseInt(key);
                int reportAmount = reportObject.getInt(key);

                reportCollection.put(reportDay, reportAmount);
            }

            configureChart(reportCollection);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the data first, then styles the chart. The left axis is hidden, and so are the right
     * axis's labels, grid and line, so only the x-axis day labels from ReportLabelFormatter and
     * the formatted bar values remain as text.
     */
    public final void configureChart(Map<Integer, Integer> reportCollection) {

        populateChart(reportCollection);

        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);


        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        // Granularity 1 keeps x labels on whole positions, one per bar.
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(30);
        xAxis.setXOffset(10);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new ReportLabelFormatter(this));

        barChart.getAxisLeft().setEnabled(false);

        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Static entry points that let listener classes pass in the response body and read the
     * descending day table.
     */
    public static void loadReportData(FordoReportBarChartActivity activity, String jsonBody) {
        activity.loadReportData(jsonBody);
    }

    public static int[] getDayNumbers(FordoReportBarChartActivity activity) {
        return activity.dayNumbers;
    }
}
