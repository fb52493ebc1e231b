/*
 * Shows one button per year string in a RecyclerView. Unlike MonthAdapter it keeps no selection,
 * and every button gets a ComingSoonClickListener that only shows a toast.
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

public class YearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shown in list order; getItemCount is its size, so an empty list shows no buttons.
     */
    public List<String> years;
    public Context context;

    public YearAdapter(Context context,
                       List<String> years) {
        this.years = years;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YearViewHolder viewHolder = (YearViewHolder) holder;
        String year = years.get(position);
        viewHolder.button.setText(year);
        // A new listener is made on each bind; it needs only the adapter's context, not the
        // position.
        viewHolder.button.setOnClickListener(new ComingSoonClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent is
        // still passed so the layout's params are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_year_button_item, parent, false);
        return new YearViewHolder(view);
    }

    public class YearViewHolder extends RecyclerView.ViewHolder {

        public AppCompatButton button;

        public YearViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btnYear);
        }
    }
}
