/*
 * Turns the date picked in a DatePickerDialog into a yyyy-MM-dd string, shows it through
 * FordoDetailsActivity.updateDateText, and stores it as the purchase date.
 */
package app.fordo.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.tordevel.activities.FordoDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final FordoDetailsActivity activity;

    public DatePickerListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is zero-based like Calendar's, so it is passed through unchanged; the
        // time fields keep the current time, and the format drops them.
        calendar.set(year, month, dayOfMonth);
        // Locale.US keeps the digits and separators fixed whatever the device locale is.
        String selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        FordoDetailsActivity.updateDateText(activity, selectedDate);
        activity.setPurchaseDate(selectedDate);
    }
}
