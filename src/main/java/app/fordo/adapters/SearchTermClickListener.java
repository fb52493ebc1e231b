/*
 * Shows a short toast with the text now on the term button, read through the holder at click time
 * rather than stored when the listener was made.
 */
package app.fordo.adapters;

import android.view.View;
import android.widget.Toast;

import app.fordo.viewholders.SearchTermViewHolder;

public class SearchTermClickListener implements View.OnClickListener {
    public final SearchTermAdapter adapter;
    public final SearchTermViewHolder viewHolder;

    public SearchTermClickListener(SearchTermAdapter adapter, SearchTermViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context, viewHolder.termButton.getText(), Toast.LENGTH_SHORT).show();
    }
}
