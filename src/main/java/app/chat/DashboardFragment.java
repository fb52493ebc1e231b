package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tordevel.R;
import com.tordevel.activities.FordoDetailsActivity;
import com.tordevel.activities.HelpActivity;
import com.tordevel.activities.TordeVelActivity;
import com.tordevel.activities.NotificationsActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.fordo.adapters.FordoCategoryAdapter;
import app.data.tasks.RefreshCategoriesTask;
import app.fordo.ui.PriceQueryFragment;
import app.model.FishRecord;
import app.model.ItemRecord;
import app.model2.EmptyModel;
import app.model2.EmptyResult;
import app.sync.AppPreferences;
import app.sync.ItemStore;

import app.utils.AppUtils;
import app.net.ApiClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Dashboard with the category grid, today's date and a seven-day line chart. It registers with
 * ItemStore when its view is built and removes itself in onDestroyView(), so store changes refresh
 * the grid and chart only while it is registered.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener, ItemStore.ItemsListener {
	public CircleImageView profileButton;
	public RecyclerView itemsRecyclerView;
	public LineChart chart;
	public AppPreferences session;
	public AppCompatTextView presentDateView, presentMonthView;
	public AppCompatEditText priceQueryView;
	public AppCompatImageView notificationsButton, helpButton;

	public List<EmptyResult> chartItems;
	public List<Object> items;
	public FordoCategoryAdapter fordoAdapter;
	public String[] dayNames = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    public String[] dayLabels = new String[7];
    public int[] dayOfMonths = new int[7];
	public String[] dailyTotals = new String[7];
	public View rootView;

	/**
	 * The details screen opens whether or not any items were passed. An empty list only adds a
	 * toast before it.
	 */
	public static void openFordoDetails(DashboardFragment df, List<ItemRecord> selectedItems) {
		String token = df.session.token;
		if (!selectedItems.isEmpty())
			ItemStore.getInstance().addItems(token, "empty", selectedItems);
		else
			AppUtils.showToast(df, "No items selected to add!", Toast.LENGTH_SHORT);
		Intent intent = new Intent(df.getContext(), FordoDetailsActivity.class);
		intent.putExtra("NUMBER_OF_TOTAL_FORDOES", 1);
		intent.putExtra("FORDO_CATEGORY_ID", 0);
		df.startActivity(intent);
	}

	public final void initChart() {
		chartItems = new ArrayList<>();
		List<EmptyResult> sampleResults = new ArrayList<>();
		for (int day = 1; day <= 7; day++) {
			EmptyResult result = new EmptyResult();
			new Random().nextInt(20);
			sampleResults.add(result);
		}
		chartItems.addAll(sampleResults);
		chart = (LineChart) rootView.findViewById(R.id.lcDemoLineChart);
		chart.setOnChartValueSelectedListener(new ChartValueListener(this));
		chart.getDescription().setEnabled(false);
		chart.setTouchEnabled(true);
		chart.setDragDecelerationFrictionCoef(0.9f);
		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);
		chart.setDrawGridBackground(false);
		chart.setHighlightPerDragEnabled(true);
		chart.setPinchZoom(false);
		// This must run before the label loop below. It fills dayLabels and dayOfMonths, which
		// hold null and 0 until then and would otherwise show as "null 0".
		updateChartData();
		chart.animateX(2500);
		chart.getLegend().setEnabled(false);

		// x axis labels such as "MON 12"
		ArrayList<String> labels = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			labels.add(dayLabels[i] + " " + dayOfMonths[i]);
		}

		XAxis xAxis = chart.getXAxis();
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(true);
		xAxis.setGridColor(Color.WHITE);
		xAxis.setDrawAxisLine(false);
		xAxis.setTextSize(9f);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Labels are in the same order as the x values 0..6 built in updateChartData.
		xAxis.setValueFormatter(new ListValueFormatter(this, labels));

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setTextColor(Color.BLACK);
		leftAxis.setDrawGridLines(true);
		leftAxis.setGridColor(Color.WHITE);
		leftAxis.setGranularityEnabled(true);
		// Both Y axes are disabled, so only the line and the X labels are drawn.
		leftAxis.setEnabled(false);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setTextColor(Color.BLACK);
		rightAxis.setDrawGridLines(true);
		rightAxis.setGridColor(Color.WHITE);
		rightAxis.setDrawZeroLine(false);
		rightAxis.setGranularityEnabled(false);
		rightAxis.setEnabled(false);
	}

	/**
	 * Reads seven daily totals from ItemStore, six days back plus today, and pushes them to the
	 * chart. It also refreshes dailyTotals, dayLabels and dayOfMonths, which initChart reads.
	 */
	public final void updateChartData() {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		String today = ApiClient.getCurrentDate();
		// totals of the last seven days, keyed by yyyy-MM-dd
		Map<String, String> totals = new HashMap<>();
		List<String> dates = new ArrayList<>();
		Calendar dayCalendar = Calendar.getInstance();
		DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date todayDate;
		try {
			todayDate = dayFormat.parse(today);
		} catch (ParseException e) {
			e.printStackTrace();
			todayDate = null;
		}
		for (int i = 6; i >= 1; i--) {
			// Steps back whole 24-hour blocks from today's parsed date. For i = 6 the offset is 6
			// * 24 * 3600000 = 518,400,000 ms, which still fits in an int.
			Date day = new Date(todayDate.getTime() - i * 24 * 3600000);
			String dayKey = dayFormat.format(day);
			dayCalendar.setTime(day);
			dates.add(dayKey);
			System.out.println(dayKey);
			dayCalendar.get(Calendar.DATE);
			totals.put(dayKey, ItemStore.getInstance().totalPurchasedOn(dayKey));
		}
		// Today is added last, after the six earlier days, giving seven keys in all.
		dates.add(today);
		dayCalendar.setTime(todayDate);
		dayCalendar.get(Calendar.DATE);
		totals.put(today, ItemStore.getInstance().totalPurchasedOn(today));

		// Slot order comes from StringComparator, not from the insertion order above. The arrays
		// have exactly seven slots, so the map must yield seven entries. More entries overflow the
		// arrays, and fewer leave stale or null totals that parseFloat below cannot read.
		Map<String, String> sortedTotals = new TreeMap<>(new StringComparator(this));
		sortedTotals.putAll(totals);
		int index = 0;
		for (Map.Entry<String, String> entry : sortedTotals.entrySet()) {
			dailyTotals[index] = entry.getValue();
			Date date;
			try {
				date = format.parse(entry.getKey());
			} catch (ParseException e) {
				e.printStackTrace();
				date = null;
			}
			calendar.setTime(date);
			int dayOfMonth = calendar.get(Calendar.DATE);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			dayOfMonths[index] = dayOfMonth;
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes dayNames.
			// For example, Monday is 2 and gives "MON".
			dayLabels[index] = dayNames[dayOfWeek - 1];
			index++;
		}

		ArrayList<Entry> values = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			// Each total arrives as a String and must parse as a float. The x value is the slot
			// index 0..6.
			values.add(new Entry(i, Float.parseFloat(dailyTotals[i])));
		}

		// Later calls replace only the values of the existing first data set, so its styling is
		// kept. notifyDataChanged recomputes the data bounds, notifyDataSetChanged updates the
		// chart, and invalidate redraws it.
		if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
			((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
			chart.getData().notifyDataChanged();
			chart.notifyDataSetChanged();
			chart.invalidate();
		} else {
			// First call only: builds and styles the single data set. Circles have zero radius and
			// values are hidden, so only the smoothed white line shows.
			LineDataSet set = new LineDataSet(values, "Daily Consumption");
			set.setAxisDependency(YAxis.AxisDependency.LEFT);
			set.setColor(Color.WHITE);
			set.setCircleColor(Color.TRANSPARENT);
			set.setLineWidth(1f);
			set.setCircleRadius(0f);
			set.setFillAlpha(65);
			set.setDrawCircleHole(false);
			set.setDrawFilled(false);
			set.setDrawValues(false);
			set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			LineData data = new LineData(set);
			data.setValueTextColor(Color.WHITE);
			data.setValueTextSize(9f);
			chart.setData(data);
		}
	}

	// icon and RGB colour per category name
	public final List<FishRecord> assignIcons(List<FishRecord> items) {
		// Only the first 11 entries are handled. The list needs at least 11, or get throws
		// IndexOutOfBoundsException, and entries past the eleventh are left unchanged.
		for (int i=0; i<11; i++) {
			// As an int, 0xffffffff is -1. A name that matches no case keeps -1 here and is turned
			// into white (0xff for each component) below.
			int colorRed = 0xffffffff, colorGreen = 0xffffffff, colorBlue = 0xffffffff;
			int iconIdentifier = -1;
			switch (items.get(i).name) {
				case "All Items":
					iconIdentifier = getResources().getIdentifier("ic_all_items", "drawable", getContext().getPackageName());
					colorRed=0xff; colorGreen=0xff; colorBlue=0xff;
					break;
				case "Veg & Fruits":
					iconIdentifier = getResources().getIdentifier("ic_veg_fruits", "drawable", getContext().getPackageName());
					colorRed=0x00; colorGreen=0xca; colorBlue=0x78;
					break;
				case "Fish & Meat":
					iconIdentifier = getResources().getIdentifier("ic_fish_meat", "drawable", getContext().getPackageName());
					colorRed=0x00; colorGreen=0xd8; colorBlue=0xbe;
					break;
				case "Groceries":
					iconIdentifier = getResources().getIdentifier("ic_groceries", "drawable", getContext().getPackageName());
					colorRed=0xff; colorGreen=0xd2; colorBlue=0x46;
					break;
				case "Food & Meal":
					iconIdentifier = getResources().getIdentifier("ic_food_and_meal", "drawable", getContext().getPackageName());
					colorRed=0xff; colorGreen=0x53; colorBlue=0x4d;
					break;
				case "Medical":
					iconIdentifier = getResources().getIdentifier("ic_medical", "drawable", getContext().getPackageName());
					colorRed=0x77; colorGreen=0xe2; colorBlue=0x39;
					break;
				case "Travel & Trans.":
					iconIdentifier = getResources().getIdentifier("ic_travel_and_trans", "drawable", getContext().getPackageName());
					colorRed=0x69; colorGreen=0x3f; colorBlue=0xf6;
					break;
				case "Utilities & Rent":
					iconIdentifier = getResources().getIdentifier("ic_utilities_and_rent", "drawable", getContext().getPackageName());
					colorRed=0x00; colorGreen=0x86; colorBlue=0xf7;
					break;
				case "Misc.":
					iconIdentifier = getResources().getIdentifier("ic_misc", "drawable", getContext().getPackageName());
					colorRed=0xff; colorGreen=0x2e; colorBlue=0xc3;
					break;
				case "Education":
					iconIdentifier = getResources().getIdentifier("ic_education", "drawable", getContext().getPackageName());
					colorRed=0xff; colorGreen=0x8a; colorBlue=0x49;
					break;
				case "Fashion":
					iconIdentifier = getResources().getIdentifier("ic_fashion", "drawable", getContext().getPackageName());
					colorRed=0x00; colorGreen=0xc2; colorBlue=0xe1;
					break;
			}

			// kind is overwritten only for a matched name; otherwise it keeps its earlier value.
			if (iconIdentifier != -1) {
				items.get(i).kind = iconIdentifier;
			}
			if (colorRed == -1 || colorGreen == -1 || colorBlue == -1) {
				colorRed=0xff; colorGreen=0xff; colorBlue=0xff;
			}
			// Components are stored in red, green, blue order, each in 0..255.
			items.get(i).history = new int[]{colorRed, colorGreen, colorBlue};
		}

		return items;
	}

	public final void checkProfileExists() {
		ApiClient.checkProfileExists(new LoginCallback(this));
	}

	/**
	 * Updates count and total on every entry except the last, which is never cast. Every other
	 * entry must therefore be a FishRecord. With an empty list the loop does not run, since size()
	 * - 1 is -1.
	 */
	public final void refreshItems(List<ItemRecord> newItems) {
		for (int fordoId=0; fordoId<items.size()-1; fordoId++) {
			int categoryId = ((FishRecord) items.get(fordoId)).stage;
			((FishRecord) items.get(fordoId)).health = ItemStore.getInstance().countItems(categoryId);
			((FishRecord) items.get(fordoId)).weight = ItemStore.getInstance().totalPurchased(categoryId);
			fordoAdapter.notifyDataSetChanged();
		}
		if (chart != null)
			updateChartData();
	}

	public final EmptyModel buildNewFordo() {
		EmptyModel newFordo = new EmptyModel();
		getResources().getIdentifier("ic_new_fordo", "mipmap", getContext().getPackageName());
		int[] color = {0x00, 0x00, 0x00};
		return newFordo;
	}

	public final void loadProfileImage() {
		ApiClient.loadProfile(new ProfileImageLoader(this));
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_main_fordo, container, false);
		session = new AppPreferences(getContext());
		items = new ArrayList<>();
        fordoAdapter = new FordoCategoryAdapter(getContext(), items);
        fordoAdapter.categoryListener = new ItemDialogOpener(this);

        itemsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvFordoItems);
        // Two-column grid.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        itemsRecyclerView.setLayoutManager(layoutManager);
        itemsRecyclerView.setAdapter(fordoAdapter);

        presentDateView = (AppCompatTextView) rootView.findViewById(R.id.tvPresentDateInStat);
        presentMonthView = (AppCompatTextView) rootView.findViewById(R.id.tvPresentMonthInStat);

        priceQueryView = (AppCompatEditText) rootView.findViewById(R.id.etPriceQueryView);
        priceQueryView.setOnClickListener(this);

        profileButton = (CircleImageView) rootView.findViewById(R.id.btnUserProfile);
        notificationsButton = (AppCompatImageView) rootView.findViewById(R.id.btnNotifications);
        helpButton = (AppCompatImageView) rootView.findViewById(R.id.btnHelp);

        profileButton.setOnClickListener(this);
        notificationsButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // Calendar.MONTH is zero-based, so January (0) maps to "JAN".
        String[] monthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        Calendar now = Calendar.getInstance();
        int date = now.get(Calendar.DATE);
        String month = monthNames[now.get(Calendar.MONTH)];

        presentDateView.setText(String.valueOf(date));
        presentMonthView.setText(month);

		FragmentHolder getCategoriesCallback = new FragmentHolder(this);
		new RefreshCategoriesTask(getCategoriesCallback).execute();

		checkProfileExists();

		// Paired with the removal in onDestroyView(); after that removal, store changes no longer
		// reach this fragment.
		ItemStore.getInstance().listeners.add(this);

        // Runs loadProfileImage 2000 ms later on the thread that built the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadProfileImage();
            }
        }, 2000);

        // The daily chart is built once the view is laid out.
        rootView.post(new RefreshRunnable(this));

        return rootView;
	}

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

	@Override public void onDestroyView() {
		super.onDestroyView();
		ItemStore.getInstance().listeners.remove(this);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10009 is the request code used for the profile screen in onClick. Only an OK result
		// whose profile_updated flag is true reloads through LoginCallback.
		if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
			if (data.getBooleanExtra("com.tordevel.fordo.profile_updated", false)) {
				ApiClient.checkProfileExists(new LoginCallback(this));
			}
		}
	}

	@Override public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.btnUserProfile:
				intent = new Intent(getContext(), TordeVelActivity.class);
				// This request code must match the check in onActivityResult.
				startActivityForResult(intent, 10009);
				break;
            case R.id.btnNotifications:
                intent = new Intent(getContext(), NotificationsActivity.class);
                startActivity(intent);
                break;
            case R.id.btnHelp:
                intent = new Intent(getContext(), HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.etPriceQueryView:
                PriceQueryFragment pq = new PriceQueryFragment();
                pq.host = new LoaderCallback(this, pq);
                FragmentManager fm = getFragmentManager();
                // shows the dialog: mark it as shown and commit an add transaction
                pq.show(fm, "DialogPriceQuery");
                break;
			default:
				break;
		}
	}

	/**
	 * All three store callbacks refresh the grid, then the chart once it exists.
	 */
	@Override public void onItemsAdded(List<ItemRecord> addedItems) {
		refreshItems(addedItems);
		if (chart != null)
			updateChartData();
	}

	@Override public void onItemsRemoved(List<ItemRecord> deletedItems) {
		refreshItems(deletedItems);
		if (chart != null)
			updateChartData();
	}

	@Override public void onItemsChanged(List<ItemRecord> changedItems) {
		refreshItems(changedItems);
		if (chart != null)
			updateChartData();
	}

	public static LineChart getChart(DashboardFragment df) {
		return df.chart;
	}

	public static void loadProfileImage(DashboardFragment df) {
		df.loadProfileImage();
	}

	public static void initChart(DashboardFragment df) {
		df.initChart();
	}

	public static CircleImageView getProfileButton(DashboardFragment df) {
		return df.profileButton;
	}
}
