/*
 * Keeps the chip's Button, found once at creation, so a recycled chip can be reused without
 * another lookup.
 */
package app.fordo.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.tordevel.R;

/**
 * One search term chip (item_search_term).
 */
public class SearchTermViewHolder extends RecyclerView.ViewHolder {
    public Button termButton;

    public SearchTermViewHolder(View view) {
        super(view);
        termButton = view.findViewById(R.id.btnSearchTerm);
    }
}
