/*
 * Opens a news item's link with a view intent, started from the adapter's context, when the item's
 * image is tapped.
 */
package news.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import news.model.NewsItem;

public class ViewLinkClickListener implements View.OnClickListener {
    public final StaggeredNewsAdapter adapter;
    public final NewsItem item;

    public ViewLinkClickListener(StaggeredNewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The link is parsed as given, with no check that it is present or well formed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.link));
        adapter.context.startActivity(intent);
    }
}
