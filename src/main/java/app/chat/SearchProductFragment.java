/*
 * Shows a scrolling list of products through ProductAddAdapter for one contact group. newInstance
 * puts a page title and a group id into the fragment's arguments, and onCreateView reads them
 * back, fills the list from getProducts and attaches the adapter. getProducts builds a fixed set
 * of sample items instead of reading any store.
 */
package app.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import app.fordo.adapters.ProductAddAdapter;
import app.model2.FordoItem;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.Fragment;

public class SearchProductFragment extends Fragment {

    public View view;

    public RecyclerView recyclerView;
    public ProductAddAdapter adapter;
    public List<FordoItem> products;
    public String groupId;

    public SearchProductFragment() {
    }

    /**
     * The fragment must be created here, because onCreateView reads getArguments() without a null
     * check.
     */
    public static SearchProductFragment newInstance(String pageTitle, String groupId) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString("SEARCH_PRODUCT_PAGE_TITLE", pageTitle);
        args.putString("FORDO_CONTACT_GROUP_ID", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_search_product, container, false);

        Bundle args = getArguments();
        String pageTitle = args.getString("SEARCH_PRODUCT_PAGE_TITLE");
        // Kept in a field and also passed to the adapter, so the rows know which group they add
        // products to.
        groupId = args.getString("FORDO_CONTACT_GROUP_ID");

        // A fresh list is built on each onCreateView, so list contents do not survive view
        // recreation.
        products = new ArrayList<>();
        products.addAll(getProducts());
        adapter = new ProductAddAdapter(getContext(), products, groupId);

        recyclerView = (RecyclerView) view.findViewById(R.id.rvSearchProducts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    private List<FordoItem> getProducts() {
        List<FordoItem> products = new ArrayList<>();

        // Makes 20 items with prices 100, 200, up to 2000. purchased is true for odd i, so the
        // list alternates purchased and not purchased, starting with purchased.
        for (int i = 1; i <= 20; i++) {
            FordoItem product = new FordoItem();
            product.brand = "Baby Shampoo";
            product.category = "";
            product.price = 100 * i;
            product.title = "Sunsilk";
            product.subtitle = "Bangladesh";
            product.imageUrl = String.valueOf(product.price);
            product.thumbnailUrl = "ml";
            product.purchased = i % 2 == 1;
            products.add(product);
        }

        return products;
    }

}
