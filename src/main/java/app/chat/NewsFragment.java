/*
 * Shows a two-column staggered grid of news cards built from a fixed list. onCreateView only
 * inflates the layout, and the framework then passes that view to onViewCreated, which fills
 * imageItems and attaches the adapter. The list is a field, so it lives as long as the fragment
 * rather than the view.
 */
package app.chat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import android.support.v4.app.Fragment;

import news.model.NewsItem;
import news.ui.StaggeredNewsAdapter;

import java.util.ArrayList;

public class NewsFragment extends Fragment {
    public ArrayList<NewsItem> imageItems = new ArrayList<>();
    public View rootView;

    /**
     * Fills imageItems with six hard-coded entries, each with a title, an image link and a target
     * page. It then attaches the adapter over that list. The list field is cleared first, so a
     * rebuilt view shows the six entries once.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("StaggeredViewFragment", "initImageBitmaps: preparing bitmaps.");
        imageItems.clear();
        NewsItem item;
        item = new NewsItem("Havasu Falls", "https://c1.staticflickr.com/5/4636/25316407448_de5fbf183d_o.jpg",
                "https://www.shwapno.com/pages/hot-deals/pgid-1320775.aspx");
        imageItems.add(item);

        item = new NewsItem("Trondheim", "https://i.redd.it/tpsnoz5bzo501.jpg",
                "https://www.shwapno.com/pages/hot-deals/pgid-1320775.aspx");
        imageItems.add(item);

        item = new NewsItem("Portugal", "https://i.redd.it/qn7f9oqu7o501.jpg",
                "https://agorasuperstores.com/promotions/?pp=1");
        imageItems.add(item);

        item = new NewsItem("Rocky Mountain National Park", "https://i.redd.it/j6myfqglup501.jpg",
                "https://agorasuperstores.com/promotions/?pp=1");
        imageItems.add(item);

        item = new NewsItem("Mahahual", "https://i.redd.it/0h2gm1ix6p501.jpg",
                "https://www.meenaclick.com/special/weekend-offers");
        imageItems.add(item);

        item = new NewsItem("Frozen Lake", "https://i.redd.it/k98uzl68eh501.jpg",
                "https://www.meenaclick.com/special/weekend-offers");
        imageItems.add(item);

        Log.d("StaggeredViewFragment", "initRecyclerView: initializing staggered recyclerview.");

        // The lookup uses the view passed in, which is the one onCreateView returned.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        StaggeredNewsAdapter adapter = new StaggeredNewsAdapter(getActivity(), imageItems);

        // The span count is 2; with VERTICAL orientation the spans are columns and the items
        // scroll vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news, container, false);

        return rootView;
    }
}
