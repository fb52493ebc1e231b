/*
 * The header row binds no data, so the holder keeps no view references beyond the row itself.
 */
package app.fordo.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header above the keyword suggestions (item_price_query_header_text_suggestion).
 */
public class TextSuggestionHeaderHolder extends RecyclerView.ViewHolder {
    public TextSuggestionHeaderHolder(View view) {
        super(view);
    }
}
