package app.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tordevel.R;

/**
 * One page of NewsFeedViewSlideActivity: the news item's name above its website.
 */
public class WebsiteFragment extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_website, container, false);

        Bundle args = getArguments();
        TextView nameView = rootView.findViewById(R.id.tvNewsfeedItemName);
        nameView.setText(args.getString("newsfeed_item_name"));

        // The site opens inside the page rather than in a browser.
        WebView webView = rootView.findViewById(R.id.wvNewsfeedItemWebsite);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(args.getString("newsfeed_item_website_url"));

        return rootView;
    }
}
