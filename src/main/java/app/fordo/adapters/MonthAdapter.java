/*
 * Shows one button per month string in a RecyclerView and gives a different tint to the button
 * whose position equals selectedMonth. selectedMonth is a 0-based position shared with
 * MonthButtonClickListener. On a click, that listener writes it, has the listener's fragment
 * refresh its report and then calls notifyDataSetChanged, so every button is rebound with the new
 * tint.
 */
package app.fordo.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<String> months;
    /**
     * 0-based and compared directly with adapter positions; with twelve months, a value of 2 tints
     * the third button.
     */
    public int selectedMonth;
    public OnMonthSelectedListener listener;

    public MonthAdapter(Context context,
                        List<String> months, int selected,
                        OnMonthSelectedListener listener) {
        this.months = months;
        this.context = context;
        this.selectedMonth = selected;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder viewHolder = (MonthViewHolder) holder;
        String month = months.get(position);
        viewHolder.button.setText(month);
        // Tint the selected month differently from the others
        if (selectedMonth == position) {
            android.support.v4.view.ViewCompat.setBackgroundTintList(viewHolder.button, android.support.v4.content.ContextCompat.getColorStateList(context, R.color.gray_dark));
        } else {
            android.support.v4.view.ViewCompat.setBackgroundTintList(viewHolder.button, android.support.v4.content.ContextCompat.getColorStateList(context, R.color.colorPrimaryDark));
        }
        // A new listener is made on each bind to capture the current position, so a recycled
        // holder never reports its old month.
        viewHolder.button.setOnClickListener(new MonthButtonClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_month_button_item, parent, false);
        return new MonthViewHolder(view);
    }

    /**
     * Declares no methods; MonthButtonClickListener casts it to MonthSelectionListener to reach
     * the fragment and the list.
     */
    public interface OnMonthSelectedListener {

    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {

        public AppCompatButton button;

        public MonthViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btnMonth);
        }
    }
}
