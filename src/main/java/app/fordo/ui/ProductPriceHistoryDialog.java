/*
 * Full-screen dialog showing one product's purchase history as a twelve-month line chart and a
 * list of past purchases. onCreateView builds the views and requests the history from
 * ReportService. handleResponse passes a response string to parseHistory. parseHistory fills one
 * slot for each of the last twelve months, sorts the slots with StringComparator and draws them
 * with renderChart, then turns each previous purchase into a list row. productId and productName
 * are read in onCreateView, so they must be set before the dialog is shown.
 */
package app.fordo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.tordevel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import app.net.ApiClient;
import app.utils.AppUtils;
import app.fordo.adapters.PriceHistoryAdapter;
import app.model2.ProductInfo;
import app.net.service.ReportService;
import app.sync.AppPreferences;

public class ProductPriceHistoryDialog extends DialogFragment implements View.OnClickListener {

    public AppPreferences session;
    /**
     * renderChart fills these twelve slots in map order; slot i becomes the chart point at x = i.
     */
    public String[] monthlySums = new String[12];
    /**
     * This is the same list instance the adapter was built with, so appending to it and notifying
     * the adapter updates the ListView.
     */
    public List<ProductInfo> priceHistoryItems;
    public PriceHistoryAdapter priceHistoryAdapter;
    public View rootView;
    public String productId;
    public String productName;
    public AppCompatTextView productNameView;
    public ListView priceListView;
    public AppCompatImageView backButton;
    public LineChart monthlyChart;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_product_price_history, container, false);
        session = new AppPreferences(getContext());
        productNameView = rootView.findViewById(R.id.tvProductName);
        productNameView.setText(productName);
        backButton = rootView.findViewById(R.id.btnBackToProductItemDetails);
        backButton.setOnClickListener(this);
        priceHistoryItems = new ArrayList<>();
        priceHistoryAdapter = new PriceHistoryAdapter(getContext(), priceHistoryItems);
        priceListView = rootView.findViewById(R.id.lvPriceHistory);
        priceListView.setAdapter(priceHistoryAdapter);
        // As named, shopId holds the current month and userId the current year; userId is sent as
        // the first of the two arguments and shopId as the second.
        int shopId = ApiClient.getCurrentMonth();
        int userId = ApiClient.getCurrentYear();
        ApiClient.getRetrofit().create(ReportService.class)
            .getPriceHistory(session.token, productId, String.valueOf(userId), String.valueOf(shopId))
            .enqueue(new PriceHistoryCallback(this));
        return rootView;
    }

    public final void parseHistory(String resp) {
        // The array is indexed by Calendar.MONTH, which runs from 0 for January to 11 for
        // December.
        String[] monthsToCheck = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        try {
            // Every month of the last twelve starts at "0.0", so a month missing from the report
            // plots as zero instead of leaving a gap.
            Map<String, String> map = buildMonthKeys(Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.YEAR));
            JSONObject jsonObj = new JSONObject(resp);
            JSONArray monthlyReport = jsonObj.getJSONArray("monthly_report");
            JSONArray prevExpenses = jsonObj.getJSONArray("previous_expenses");

            for (int i = 0; i < monthlyReport.length(); i++) {
                JSONObject monthlyReportData = monthlyReport.getJSONObject(i);
                final String year_month = monthlyReportData.getString("year_month");
                final String sum = monthlyReportData.getString("sum");
                // The first part is passed to toMonthKey as the month name and the second as the
                // year; for example, "Mar-2024" gives month "Mar" and year "2024".
                final String[] year_and_month = year_month.split("-");
                // A month outside the last twelve, or a name toMonthKey does not know, is skipped.
                if (!map.containsKey(toMonthKey(year_and_month[0], year_and_month[1]))) continue;
                // If the report lists the same month more than once, the later sum overwrites the
                // earlier one.
                map.put(toMonthKey(year_and_month[0], year_and_month[1]), sum);
            }

            // The key order comes from StringComparator; renderChart uses this order for both the
            // plotted values and the axis labels.
            Map<String, String> sortedMap = new TreeMap<>(new StringComparator(this));
            sortedMap.putAll(map);
            renderChart(sortedMap);

            // The pattern uses the 24-hour HH field; for example, "2024-03-05 14:07" parses to 5
            // March 2024, 2:07 pm.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            List<ProductInfo> listTemp = new ArrayList<>();
            //this uses for listing in UI
            for (int i = 0; i < prevExpenses.length(); i++) {
                JSONObject previousExpensesData = prevExpenses.getJSONObject(i);

                String numberOfPieces = previousExpensesData.getString("number_of_pieces");
                String purchaseDate = previousExpensesData.getString("purchased_date");
                String unitPrice = previousExpensesData.getString("unit_price");

                double unitPriceDbl = Double.parseDouble(unitPrice);
                int numberOfPiecesIntgr = Integer.parseInt(numberOfPieces);

                // For example, unit price "12.5" and 4 pieces give 50.0, shown as "50.0".
                String totalPrice = String.valueOf(unitPriceDbl * numberOfPiecesIntgr);

                Date odersDate = null;
                try {
                    odersDate = format.parse(purchaseDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A purchase whose date cannot be read is left out of the list.
                    continue;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(odersDate);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String month = monthsToCheck[calendar.get(Calendar.MONTH)];
                int year = calendar.get(Calendar.YEAR);
                // HOUR is the 12-hour field and runs 0–11; its 0 is shown as 12, so 14:07 shows as
                // 02:07pm and 12:30 as 12:30pm.
                int hourOfDay = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
                int minute = calendar.get(Calendar.MINUTE);
                // Both parts are zero-padded to two digits; 9:05 in the morning becomes "09:05am".
                String hour = String.format(Locale.US, "%02d", hourOfDay);
                String min = String.format(Locale.US, "%02d", minute);

                String amOrPm;

                if (calendar.get(Calendar.AM_PM) == Calendar.AM)
                    amOrPm = "am";
                else
                    amOrPm = "pm";

                ProductInfo priceHistory = new ProductInfo();
                // The row fields of ProductInfo carry history values here: productId holds the
                // date text, e.g. "5 MAR, 2024", productName the time, imageUrl the piece count,
                // barcode the unit price and unit the total.
                priceHistory.productId = day + " " + month + ", " + year;
                priceHistory.productName = hour + ":" + min + amOrPm;
                priceHistory.imageUrl = numberOfPieces;
                priceHistory.barcode = unitPrice;
                priceHistory.unit = totalPrice;
                listTemp.add(priceHistory);
            }
            // The rows are appended after any already present. Because this happens only after the
            // loop, a JSONException inside the loop drops every row built so far, although the
            // chart has already been drawn.
            priceHistoryItems.addAll(listTemp);
            priceHistoryAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBackToProductItemDetails:
                dismiss();
                break;
        }
    }

    public final void renderChart(Map<String, String> map) {
        float y_value;

        // The chart view is looked up again on every call and kept in monthlyChart for getChart.
        monthlyChart = rootView.findViewById(R.id.lineChartMonthlyExpenses);
        monthlyChart.setOnChartValueSelectedListener(new ChartSelectionListener(this));
        monthlyChart.getDescription().setEnabled(false);
        monthlyChart.setTouchEnabled(true);
        monthlyChart.setDragDecelerationFrictionCoef(0.9f);
        monthlyChart.setDragEnabled(false);
        monthlyChart.setScaleEnabled(false);
        monthlyChart.setDrawGridBackground(false);
        monthlyChart.setHighlightPerDragEnabled(true);
        monthlyChart.setPinchZoom(true);

        // The map from parseHistory always has exactly the twelve keys from buildMonthKeys,
        // because only existing keys are overwritten; index therefore runs from 0 to 11.
        int index = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            monthlySums[index] = value;
            index++;
        }

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Each slot holds a sum string from the report or "0.0", and parseFloat turns it into
            // the point's height.
            y_value = Float.parseFloat(monthlySums[i]);
            values.add(new Entry(i, y_value));
        }

        LineDataSet dataSet;
        LineData data;
        // On a repeat call the existing data set is refilled in place; only the first call builds
        // and styles a new one.
        if (monthlyChart.getData() != null && monthlyChart.getData().getDataSetCount() > 0) {
            dataSet = (LineDataSet) monthlyChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            dataSet.notifyDataSetChanged();
            monthlyChart.getData().notifyDataChanged();
            monthlyChart.notifyDataSetChanged();
        } else {
            dataSet = new LineDataSet(values, "Monthly Product Consumption");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            dataSet.setCircleColor(Color.TRANSPARENT);
            dataSet.setLineWidth(1f);
            // A radius of 0 together with transparent circles hides the point markers, while
            // setDrawValues still prints each month's value.
            dataSet.setCircleRadius(0f);
            dataSet.setFillAlpha(65);
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawFilled(false);
            dataSet.setDrawValues(true);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            data = new LineData(dataSets);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(8f);
            monthlyChart.setData(data);
        }

        // The line is drawn left to right over 1500 ms.
        monthlyChart.animateX(1500);
        monthlyChart.getLegend().setEnabled(false);

        List<String> mXAxisLabel = new ArrayList<>();
        String[] monthsToCheck = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

        for (Map.Entry entry : map.entrySet()) {
            String key = entry.getKey().toString();
            // Keys have the form "yyyy-01-MM", so with the pattern "yyyy-dd-MM" the fixed "01" is
            // read as the day and the last two digits as the month. For example, "2024-01-03"
            // parses to 1 March 2024 and gives the label "MAR/24".
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-dd-MM", Locale.US);
            Date inputDate = null;
            try {
                inputDate = inputFormat.parse(key);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(inputDate);
            String month = monthsToCheck[cal.get(Calendar.MONTH)];
            // substring(2) keeps the last two digits of a four-digit year: 2024 gives "24".
            String year = String.valueOf(cal.get(Calendar.YEAR)).substring(2);
            mXAxisLabel.add(String.format("%s/%s", month, year));
        }

        final ArrayList<String> xAxisLabel = new ArrayList<>(mXAxisLabel);
        XAxis xAxis = monthlyChart.getXAxis();
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.GRAY);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Label i was built from the same map position as entry x = i, so each label lines up with
        // its point.
        xAxis.setValueFormatter(new ChartValueFormatter(this, xAxisLabel));

        YAxis yAxisLeft = monthlyChart.getAxisLeft();
        yAxisLeft.setTextColor(Color.BLACK);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setGridColor(Color.GRAY);
        yAxisLeft.setGranularityEnabled(true);
        // Both y-axes are disabled, so only the printed values and the x labels show scale.
        yAxisLeft.setEnabled(false);

        YAxis yAxisRight = monthlyChart.getAxisRight();
        yAxisRight.setTextColor(Color.BLACK);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setGridColor(Color.GRAY);
        yAxisRight.setDrawZeroLine(false);
        yAxisRight.setGranularityEnabled(false);
        yAxisRight.setEnabled(false);
    }

    /**
     * Static access to the chart field, which stays null until renderChart has run.
     */
    public static LineChart getChart(ProductPriceHistoryDialog dialog) {
        return dialog.monthlyChart;
    }

    public static void handleResponse(ProductPriceHistoryDialog dialog, String response) {
        dialog.parseHistory(response);
    }

    /**
     * Builds the keys for the twelve months ending with the present month. For example,
     * presentMonth 3 and year 2024 give 2024-01-03, 2024-01-02 and 2024-01-01, then 2023-01-12
     * down to 2023-01-04. presentMonth is 1 to 12, as passed by parseHistory.
     */
    public static Map<String, String> buildMonthKeys(int presentMonth, int presentYear) {
        Map<String, String> map = new HashMap<>();
        int counter = 0;

        for (int i = 0; i < 12; i++) {
            String month;
            // Once i reaches presentMonth, the months of the current year are used up, and
            // counting continues from December of the previous year.
            if (presentMonth <= i) {
                int monthCounter = 12 - counter;
                // Month numbers below 10 are given a leading zero so every key has the same width.
                if (monthCounter > 9)
                    month = presentYear - 1 + "-01-" + monthCounter;
                else
                    month = presentYear - 1 + "-01-0" + monthCounter;
                counter = counter + 1;
            } else {
                int monthCounter = presentMonth - i;
                if (monthCounter > 9)
                    month = presentYear + "-01-" + monthCounter;
                else
                    month = presentYear + "-01-0" + monthCounter;
            }
            map.put(month, "0.0");
        }
        return map;
    }

    /**
     * Only the exact title-case three-letter names match; for example, "MAR" or "March" falls to
     * the default. Each matched month gives a "-01-MM" key in the same form that buildMonthKeys
     * produces.
     */
    public final String toMonthKey(String month, String year) {
        switch (month) {
            case "Jan":
                return AppUtils.newBuilder(year) + "-01-01";
            case "Feb":
                return AppUtils.newBuilder(year) + "-01-02";
            case "Mar":
                return AppUtils.newBuilder(year) + "-01-03";
            case "Apr":
                return AppUtils.newBuilder(year) + "-01-04";
            case "May":
                return AppUtils.newBuilder(year) + "-01-05";
            case "Jun":
                return AppUtils.newBuilder(year) + "-01-06";
            case "Jul":
                return AppUtils.newBuilder(year) + "-01-07";
            case "Aug":
                return AppUtils.newBuilder(year) + "-01-08";
            case "Sep":
                return AppUtils.newBuilder(year) + "-01-09";
            case "Oct":
                return AppUtils.newBuilder(year) + "-01-10";
            case "Nov":
                return AppUtils.newBuilder(year) + "-01-11";
            case "Dec":
                return AppUtils.newBuilder(year) + "-01-12";
            default:
                return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FullDialog style with no other flags; the dialog can be cancelled.
        setStyle(STYLE_NORMAL, R.style.FullDialog);
        setCancelable(true);
    }
}
