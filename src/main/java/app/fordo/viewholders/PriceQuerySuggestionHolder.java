/*
 * Looks up the suggestion text view once, when the holder is built, so a recycled row is filled
 * again without another search.
 */
package app.fordo.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordevel.R;

/**
 * Keyword suggestion row of the price query (item_price_query_suggestion).
 */
public class PriceQuerySuggestionHolder extends RecyclerView.ViewHolder {
    public TextView suggestionText;

    public PriceQuerySuggestionHolder(View view) {
        super(view);
        // findViewById returns null if the layout has no tvSuggestion.
        suggestionText = view.findViewById(R.id.tvSuggestion);
    }
}
