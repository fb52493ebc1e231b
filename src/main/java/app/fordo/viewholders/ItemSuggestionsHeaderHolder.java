/*
 * The header row binds no data, so the holder keeps no view references beyond the row itself.
 */
package app.fordo.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header above the item suggestions (item_price_query_header_item_suggestions).
 */
public class ItemSuggestionsHeaderHolder extends RecyclerView.ViewHolder {
    public ItemSuggestionsHeaderHolder(View view) {
        super(view);
    }
}
