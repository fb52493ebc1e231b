/*
 * Runs a full-screen product search dialog with two lists: frequent items from
 * ApiClient.loadFrequentItems, and paged results in queryResultsList. performSearch chooses
 * between them by query length. A query of three or more characters resets paging and sends
 * SearchProductsCallback, which replaces the result rows. A refresh gesture goes through
 * SearchRefreshListener to requestProducts, whose LoadMoreProductsCallback appends the next page.
 * offset, pageSize and adapterItems are shared state that these callbacks read and change through
 * the static accessors at the end, and both callbacks stop the refresh spinner however the call
 * ends.
 */
package app.fordo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tordevel.R;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.DialogFragment;

import app.net.ApiClient;
import app.fordo.adapters.FrequentItemAdapter;
import app.fordo.adapters.PriceQueryAdapter;
import app.model.FrequentItem;
import app.model2.TokenModel;
import app.net.service.SearchService;
import app.utils.AppUtils;

public class PriceQueryFragment extends DialogFragment implements android.view.View.OnClickListener {

    public interface SearchHost {

    }

    public View rootView;

    public SearchHost host;
    /**
     * Kept as a field so SearchItemSelectedListener can detach and reattach this same instance
     * around its own setText.
     */
    public TextWatcher queryWatcher = new QueryTextWatcher(this);

    public AppCompatEditText queryInput;

    public AppCompatImageView backButton;
    public AppCompatImageView speakButton;
    public AppCompatImageView clearRecentButton;
    public View recentSearchesLayout;
    public RecyclerView recentSearchesList;
    public SwipeRefreshLayoutBottom refreshLayout;

    public RecyclerView queryResultsList;

    /**
     * A SearchDropdownAdapter that snaps its target row to the top of the list;
     * LoadMoreProductsCallback sets the target and starts it.
     */
    public RecyclerView.SmoothScroller pageScroller;
    public AppCompatTextView recentSearchTitle;

    /**
     * Frequent items; SearchResultsCallback appends to this list and builds searchAdapter around
     * it.
     */
    public List<FrequentItem> productItems;
    public FrequentItemAdapter searchAdapter;
    /**
     * Rows shown by suggestionAdapter. The search callbacks clear or extend this list and then
     * call notifyDataSetChanged on the adapter, which was built with this same list.
     */
    public List<Object> adapterItems;
    public PriceQueryAdapter suggestionAdapter;

    /**
     * Index of the next page's first result. performSearch resets it to 0 and each successful page
     * adds 10, giving 0, 10, 20.
     */
    public int offset = 0;
    /**
     * Sent as the page size. The callbacks use a literal 10 both for the short-page toast and for
     * advancing offset.
     */
    public int pageSize = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setStyle(STYLE_NORMAL, R.style.FullDialog);
        } else {
            setStyle(STYLE_NORMAL, R.style.FullDialog);
        }

        setCancelable(true);
    }

    /**
     * Returns the default dialog; the full-screen look comes from the FullDialog style set in
     * onCreate.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.dialog_price_query, container, false);


        SharedPreferences preferences = getContext().
                getSharedPreferences("fordo_pref",
                        Context.MODE_PRIVATE);
        preferences.edit();

        String userId = preferences.getString("userid", null);
        String userName = preferences.getString("username", null);
        String mobileNo = preferences.getString("phonenumber", null);
        String email = preferences.getString("email", null);
        String password = preferences.getString("password", null);
        String defaultFordoId = preferences.getString("defaultfamilyid", null);
        String token = preferences.getString("token", null);
        String selectedFordo = preferences.getString("selectedfordo", null);

        boolean userLoginStatus = preferences.getBoolean("userlogstatus", false);
        boolean accountKitLoginStatus = preferences.getBoolean("accountkitlogin", false);
        boolean userRegistrationStatus = preferences.getBoolean("registered", false);
        boolean userVarificationStatus = preferences.getBoolean("varified", false);
        boolean firstTimeLoginStatus = preferences.getBoolean("firstlogin", true);
        boolean productsUpdate = preferences.getBoolean("productupdateavailable", false);
        String productsUpdateDatetime = preferences.getString("productlastupdatedat", null);
        boolean categoriesInserted = preferences.getBoolean("defaultcategories", false);
        boolean productsInserted = preferences.getBoolean("defaultproducts", false);
        String mqttTopic = preferences.getString("mqttchannel", "");
        String fcmInstanceId = preferences.getString("fcminstanceid", null);

        boolean tordeVelItemsDownloadStatus = preferences.getBoolean("fordoitemsloaded", false);
        boolean isTordeVelItemsSynced = preferences.getBoolean("fordoitemssyncflag", false);
        String tordeVelItemsLastSyncedDate = preferences.getString("fordolastsyncdate", "");
        String tordeVelGroupIdToSync = preferences.getString("fordogrouptosync", "");
        boolean tordeVelGroupsDownloadStatus = preferences.getBoolean("fordogroupsloaded", false);


        refreshLayout = rootView.findViewById(R.id.srlSearchProduct);
        // A refresh gesture on this layout loads the next page of the current query through
        // SearchRefreshListener.
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));

        backButton = rootView.findViewById(R.id.btnBackToMainActivity);
        speakButton = rootView.findViewById(R.id.btnSpeakQueryText);
        clearRecentButton = rootView.findViewById(R.id.btnClearRecentSearches);
        recentSearchesLayout = rootView.findViewById(R.id.llRecentSearches);
        recentSearchesList = rootView.findViewById(R.id.rvFrequentItems);
        recentSearchTitle = rootView.findViewById(R.id.tvRecentSearchTitle);

        pageScroller = new SearchDropdownAdapter(this, this.getContext());

        queryResultsList = rootView.findViewById(R.id.rvPriceQuery);
        // set layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        queryResultsList.setLayoutManager(layoutManager);

        queryInput = rootView.findViewById(R.id.etPriceQuery);
        // Attached once here; SearchItemSelectedListener detaches it around its own setText, so
        // that change never reaches the watcher.
        queryInput.addTextChangedListener(queryWatcher);

        backButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        clearRecentButton.setOnClickListener(this);

        // Made only if not already present, so SearchResultsCallback always has a list to append
        // to.
        if (productItems == null) {
            productItems = new ArrayList<>();
        }

        // The frequent items arrive through SearchResultsCallback, which also attaches the adapter
        // and item listener to recentSearchesList.
        ApiClient.loadFrequentItems(0, new SearchResultsCallback(this));

        adapterItems = new ArrayList<>();

        List<Object> items = new ArrayList<>();
        // Before any search the result list holds a single TokenModel row with the
        // item_suggestions key; the first search response clears it.
        items.add(new TokenModel("item_suggestions"));

        adapterItems = items;

        suggestionAdapter = new PriceQueryAdapter(this.getContext(), adapterItems);
        suggestionAdapter.listener = new SuggestionClickHandler(this);

        // set adapter
        queryResultsList.setAdapter(suggestionAdapter);
        return rootView;
    }

    /**
     * Asks for the next page at the current offset without resetting it. For example, offset 10
     * and pageSize 10 are sent as they stand, and LoadMoreProductsCallback appends the reply.
     */
    public final void requestProducts(final String queryText) {
        SearchService searchService = ApiClient.getRetrofit().create(SearchService.class);
        searchService.searchProducts(queryText, offset, pageSize)
                .enqueue(new LoadMoreProductsCallback(this));
    }

    /**
     * queryText must not be null. Fewer than three characters, for example ab or an empty string,
     * shows recent searches and hides results without any request; three or more, for example abc,
     * starts a new first-page search.
     */
    public final void performSearch(final String queryText) {
        //Make search only if character length is >= 3
        if (queryText.length() < 3) {

            queryResultsList.setVisibility(View.GONE);

            recentSearchTitle.setVisibility(View.VISIBLE);
            // recentSearchesList is found with the other views, so a short query may come before
            // SearchResultsCallback has run.
            recentSearchesList.setVisibility(View.VISIBLE);
        } else {

            //Start again from the first page
            offset = 0;
            // Resetting both before the request means a new query never continues the previous
            // query's paging.
            pageSize = 10;

            SearchService searchService = ApiClient.getRetrofit().create(SearchService.class);
            searchService.searchProducts(queryText, offset, pageSize)
                    .enqueue(new SearchProductsCallback(this));

            // The views switch at once; the rows themselves change only when
            // SearchProductsCallback answers.
            recentSearchTitle.setVisibility(View.GONE);
            recentSearchesList.setVisibility(View.GONE);
            queryResultsList.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Checks first, so a call made when no refresh is running leaves the layout alone; both search
     * callbacks call this on success and on failure.
     */
    public static void stopRefreshing(PriceQueryFragment fragment) {
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnBackToMainActivity:
                dismiss();
                break;
            case R.id.btnClearRecentSearches:
                // Only hides the recent section; productItems and its adapter keep their rows.
                recentSearchesLayout.setVisibility(View.GONE);
                break;
            case R.id.btnSpeakQueryText:
                AppUtils.showToast(this, "Start Speaking after implementation",
                        Toast.LENGTH_SHORT);
                break;

        }

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Returns the stored value, as the other setters do; the getters below hand out the live field
     * objects.
     */
    public static int setOffset(PriceQueryFragment fragment, final int offset) {
        fragment.offset = offset;
        return offset;
    }

    public static AppCompatEditText getQueryInput(PriceQueryFragment fragment) {
        return fragment.queryInput;
    }

    public static RecyclerView setRecentSearchesList(PriceQueryFragment fragment, RecyclerView recentSearchesList) {
        fragment.recentSearchesList = recentSearchesList;
        return recentSearchesList;
    }

    public static FrequentItemAdapter setSearchAdapter(PriceQueryFragment fragment, FrequentItemAdapter searchAdapter) {
        fragment.searchAdapter = searchAdapter;
        return searchAdapter;
    }

    public static void fetchPage(PriceQueryFragment fragment, String query) {
        fragment.requestProducts(query);
    }

    public static PriceQueryAdapter getSuggestionAdapter(PriceQueryFragment fragment) {
        return fragment.suggestionAdapter;
    }

    public static void runSearch(PriceQueryFragment fragment, String query) {
        fragment.performSearch(query);
    }

    public static int getOffset(PriceQueryFragment fragment) {
        return fragment.offset;
    }

    public static RecyclerView.SmoothScroller getPageScroller(PriceQueryFragment fragment) {
        return fragment.pageScroller;
    }

    public static RecyclerView getQueryResultsList(PriceQueryFragment fragment) {
        return fragment.queryResultsList;
    }

    public static List getProductItems(PriceQueryFragment fragment) {
        return fragment.productItems;
    }

    public static FrequentItemAdapter getSearchAdapter(PriceQueryFragment fragment) {
        return fragment.searchAdapter;
    }

    public static RecyclerView getRecentSearchesList(PriceQueryFragment fragment) {
        return fragment.recentSearchesList;
    }

    public static View getRootView(PriceQueryFragment fragment) {
        return fragment.rootView;
    }

    public static SearchHost getHost(PriceQueryFragment fragment) {
        return fragment.host;
    }

    public static List getAdapterItems(PriceQueryFragment fragment) {
        return fragment.adapterItems;
    }

}
