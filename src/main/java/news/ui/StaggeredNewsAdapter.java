/*
 * Binds news items to grid cells that each hold an image and a title. Positions 0 to 5 ignore the
 * item's own image and title and show fixed bundled images with fixed titles. Later positions load
 * the item's image with Glide and show its title. Every position, including the fixed ones, gets a
 * click listener that opens the item's link.
 */
package news.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import news.model.NewsItem;

public class StaggeredNewsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and read live by getItemCount, so whoever changes it must notify the
     * adapter.
     */
    public ArrayList<NewsItem> items;

    public Context context;

    public StaggeredNewsAdapter(Context context, ArrayList<NewsItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_grid_staggered_hanger_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only NewsViewHolder.
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

        Log.d("StaggeredRecyclerViewAd", "onBindViewHolder: called.");

        // The item is fetched for the fixed positions too, so their clicks open the link of the
        // item at that position even though its title is not shown.
        final NewsItem newsItem = items.get(position);

        // The placeholder shows while an image loads and stays if it fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_launcher_background);

        // Fixed content for the first six positions; item count and order still come from items.
        if (position == 0) {

            Glide.with(context).load(R.mipmap.news_swapno_1).apply(requestOptions).into(newsViewHolder.image);
            newsViewHolder.title.setText("Shwapno Weekend Offer");

        } else if (position == 1) {

            Glide.with(context).load(R.mipmap.news_swapno_2).apply(requestOptions).into(newsViewHolder.image);
            newsViewHolder.title.setText("Shwapno Buy 1 Get 1 Free");
        } else if (position == 2) {

            Glide.with(context).load(R.mipmap.news_agora_1).apply(requestOptions).into(newsViewHolder.image);
            newsViewHolder.title.setText("Agora Weekend Offer");
        } else if (position == 3) {

            Glide.with(context).load(R.mipmap.news_agora_2).apply(requestOptions).into(newsViewHolder.image);
            newsViewHolder.title.setText("Agora Weekly Offer");
        } else if (position == 4) {

            Glide.with(context).load(R.mipmap.news_meena_1).apply(requestOptions).into(newsViewHolder.image);
            newsViewHolder.title.setText("Meena Bazaar Desher Shera Offer");
        } else if (position == 5) {

            Glide.with(context).load(R.mipmap.news_meena_2).apply(requestOptions).into(newsViewHolder.image);
            newsViewHolder.title.setText("Meena Bazaar Desher Shera Offer 2");
        } else {

            // From position 6 on, the item's own image and title are used.
            Glide.with(context).load(newsItem.getImage()).apply(requestOptions).into(newsViewHolder.image);
            newsViewHolder.title.setText(newsItem.getTitle());
        }



        // A new listener on every bind replaces the one left on a recycled view, so a click opens
        // the item bound now.
        newsViewHolder.image.setOnClickListener(new ViewLinkClickListener(this, newsItem));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the cell's image and title views so each bind avoids new lookups.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView image;
        public AppCompatTextView title;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the grid item layout, or these fields are null and binding
            // fails.
            image = itemView.findViewById(R.id.imageview_widget);
            title = itemView.findViewById(R.id.name_widget);

        }
    }
}
