/*
 * Shows each Message's text as a button in a RecyclerView, using the rounded background drawable
 * wrapped and tinted with a random colour. Clicks go to SearchTermClickListener, which reads the
 * text back from the holder.
 */
package app.fordo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import app.fordo.viewholders.SearchTermViewHolder;
import app.model2.Message;

import java.util.List;
import java.util.Random;

public class SearchTermAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Message> terms;

    public SearchTermAdapter(Context context, List<Message> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchTermViewHolder viewHolder = (SearchTermViewHolder) holder;

        Message term = terms.get(position);

        // Each term gets a random opaque background colour
        Random rnd = new Random();
        // A new colour is drawn on every bind, so a term scrolled off screen and back usually
        // comes back in a different colour.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        Drawable unwrappedDrawable;
        // The getDrawable overload that takes a theme exists only from API 21, so older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            unwrappedDrawable =
                    context.getResources()
                            .getDrawable(R.drawable.bg_rounded_fill_brand_color, context.getTheme());
        } else {
            unwrappedDrawable =
                    context.getResources()
                            .getDrawable(R.drawable.bg_rounded_fill_brand_color);
        }
        // Wrapping lets DrawableCompat apply the tint on API levels whose drawables lack native
        // tint support.
        Drawable wrappedDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(unwrappedDrawable);
        android.support.v4.graphics.drawable.DrawableCompat.setTint(wrappedDrawable, color);

        viewHolder.termButton.setBackgroundDrawable(wrappedDrawable);
        viewHolder.termButton.setText(term.text);
        // The holder is passed in so the toast reads the button's text at click time.
        viewHolder.termButton.setOnClickListener(new SearchTermClickListener(this, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_search_term, parent, false);

        return new SearchTermViewHolder(view);
    }
}
