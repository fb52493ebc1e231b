/*
 * Lets the user search for products to add to a list, merging matches from saved history with
 * paged results from the remote search service into one shared products list shown by
 * ProductAddAdapter. Typing three or more characters clears that list, resets paging and starts
 * both lookups. FirstProductPageCallback handles the first remote page, and ProductPageCallback
 * handles each later page fetched by requestProducts; both advance offset by 10. The dialog
 * registers with ItemStore in onCreateView and unregisters in onDestroyView, so store events
 * update purchased flags only while the view exists. Its fields are public, and the helper
 * callbacks reach them through the static accessors further down.
 */
package app.fordo.ui;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.support.v7.widget.AppCompatButton;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tordevel.R;

import android.support.v4.app.DialogFragment;
import app.utils.AppUtils;
import app.net.ApiClient;
import app.data.tasks.LoadHistoryByIdTask;
import app.data.tasks.LoadHistoryTask;
import app.fordo.adapters.FrequentItemAdapter;
import app.fordo.adapters.ProductAddAdapter;
import app.fordo.adapters.SearchTermAdapter;
import app.model.FrequentItem;
import app.model.ItemRecord;
import app.model2.FordoItem;
import app.model2.Message;
import app.net.service.SearchService;
import app.sync.AppPreferences;
import app.sync.ItemStore;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * One onClick switch serves all five buttons wired up in onCreateView, and the three ItemStore
 * callbacks at the end feed markSelected.
 */
public class AddProductDialog extends DialogFragment
        implements View.OnClickListener,
        ItemStore.ItemsListener,
        ProductAddAdapter.SelectionListener,
        ProductAddAdapter.OnProductAddListener {

    public View rootView;
    public SwipeRefreshLayoutBottom swipeRefresh;

    /**
     * The list being added to. Confirming sends an empty value to ItemStore as "empty", while
     * hasPendingItem checks and the adapter receive the raw value.
     */
    public String listId;
    /**
     * 0 searches all categories and values 1 to 10 pick one category. This matches the hint names
     * in onCreateView and, shifted by one, the spinner order of AddUnknownProductDialog. It must
     * be set before the view is created, because onCreateView reads it for the hint and for the
     * frequent items request.
     */
    public int category;

    public AppCompatImageView backButton;
    public AppCompatImageView clearButton;
    public AppCompatImageView filterButton;
    public AppCompatTextView recentSearchTitle;
    public FloatingActionButton confirmButton;
    public AppCompatButton addUnknownButton;

    /**
     * Built in onCreateView. The confirm button uses its token, and the unknown-product flow also
     * uses its phone number.
     */
    public AppPreferences userSession;

    public AppCompatEditText searchEditText;

    /**
     * Created together with the dialog, so it exists before onCreateView attaches it to the search
     * field.
     */
    public TextWatcher searchWatcher = new SearchTextWatcher(this);

    /**
     * Shared by the adapter, LocalProductFilter and both page callbacks, which append to it in
     * place. It is replaced in onCreateView and cleared on each new query or by the clear button.
     */
    public List<FordoItem> products;
    public ProductAddAdapter productAdapter;
    public RecyclerView productsView;
    /**
     * One scroller instance that ProductPageCallback retargets and reuses for every later page.
     */
    public RecyclerView.SmoothScroller pageScroller;

    public List<Message> searchTerms;
    public SearchTermAdapter searchTermsAdapter;
    public RecyclerView searchTermsView;

    /**
     * Only created when null, so frequent items kept here survive the view being recreated while
     * the fragment instance lives.
     */
    public List<FrequentItem> recentSearches;
    public FrequentItemAdapter suggestionAdapter;
    public RecyclerView suggestionsView;

    /**
     * Start index of the next remote request. It is reset to 0 for each new query, and each
     * successful page callback adds 10 to it.
     */
    public int offset = 0;
    /**
     * Page size sent with every request. The callbacks step offset by a fixed 10, so the two
     * numbers must stay equal.
     */
    public int limit = 10;

    /**
     * GONE takes the refresh area out of the layout entirely, rather than just hiding it.
     */
    public static void setRefreshVisible(AddProductDialog dialog, boolean visible) {
        if(visible) {
            dialog.swipeRefresh.setVisibility(View.VISIBLE);
        } else {
            dialog.swipeRefresh.setVisibility(View.GONE);
        }

    }

    /**
     * INVISIBLE keeps the clear button's space in the layout, unlike the GONE used for the refresh
     * area.
     */
    public final void setClearVisible(boolean visible) {
        if(visible) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stops the spinner when it is running, so calling this after a failure or on an idle
     * view does nothing.
     */
    public static void stopRefreshing(AddProductDialog dialog) {
        if(dialog.swipeRefresh.isRefreshing()) {
            dialog.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Fetches the next page at the current offset. For example, after a successful first page
     * offset is 10, so this asks for rows 10 to 19, and ProductPageCallback then moves offset to
     * 20. It builds the same request as onSearchTextChanged but with a different callback.
     */
    public final void requestProducts(String query) {
        SearchService searchService = ApiClient.getRetrofit().create(SearchService.class);

        Call<ResponseBody> call = category == 0
                ? searchService.searchProducts(query, offset, limit)
                : searchService.searchProductsByCategory(query, category, offset, limit);

        call.enqueue(new ProductPageCallback(this));

    }

    /**
     * Any non-empty text shows the clear button. Below three characters, "mi" for example, results
     * and the add-unknown button are hidden and recent suggestions are shown. From three
     * characters, "mil" for example, a fresh search starts.
     */
    public final void onSearchTextChanged(String query) {
        if(query.length() > 0) {
            setClearVisible(true);
        } else {
            setClearVisible(false);
        }

        if(query.length()< 3) {
            swipeRefresh.setVisibility(View.GONE);
            addUnknownButton.setVisibility(View.GONE);

            recentSearchTitle.setVisibility(View.VISIBLE);
            suggestionsView.setVisibility(View.VISIBLE);

        } else {
            // Clearing first keeps results of the previous query from mixing with the new ones,
            // because both lookups append to this same list.
            products.clear();
            productAdapter.notifyDataSetChanged();

            // Paging restarts, so the first remote page below asks for rows 0 to 9.
            offset = 0;
            limit = 10;

            // matches from the local history first, then the remote search
            if(category == 0) {
                LocalProductFilter filter = new LocalProductFilter(this, query);
                new LoadHistoryTask(filter).execute();
            } else {
                SearchFilterCallback filterCallback = new SearchFilterCallback(this, query);
                new LoadHistoryByIdTask(filterCallback, category).execute();
            }

            SearchService searchService = ApiClient.getRetrofit().create(SearchService.class);

            Call<ResponseBody> call = category == 0
                    ? searchService.searchProducts(query, offset, limit)
                    : searchService.searchProductsByCategory(query, category, offset, limit);

            // The first page goes to FirstProductPageCallback. Later pages go through
            // requestProducts.
            call.enqueue(new FirstProductPageCallback(this));

            // Offered only once a search runs, so the typed text can prefill the new product's
            // name.
            addUnknownButton.setVisibility(View.VISIBLE);

            recentSearchTitle.setVisibility(View.GONE);
            suggestionsView.setVisibility(View.GONE);


        }
    }


    /**
     * Each product ends with purchased true if any record's productId equals its itemKey, and
     * false if none does. With an empty record list the inner loop never runs, so every flag stays
     * as it was.
     */
    public final void markSelected(List<ItemRecord> items) {
        for(int i = 0; i < products.size(); i++) {
            for (ItemRecord item: items) {
                if(products.get(i).itemKey.equals(item.productId)) {
                    products.get(i).purchased = true;
                    break;
                } else {
                    products.get(i).purchased = false;
                }
            }
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Empties the field and the result list at once and hides the clear button.
            case R.id.btnClearSearchProductQuery: {
                searchEditText.setText("");
                products.clear();
                productAdapter.notifyDataSetChanged();

                setClearVisible(false);
                break;
            }

            case R.id.btnBackToFordoDetailsActivity: {
                dismiss();
                break;
            }

            // hide() only hides this dialog's window; the fragment and its search state stay in
            // place while the sheet is shown.
            case R.id.btnFilterProduct: {
                FilterProductSheet filterProductSheet = new FilterProductSheet();
                filterProductSheet.listener = new ForwardingListener(this);

                // show the sheet through a fragment transaction
                filterProductSheet.show(getFragmentManager(), "BottomSheetFilterProduct");

                AddProductDialog.this.getDialog().hide();
                break;
            }

            // The new product's name is prefilled from the current search text and its category
            // from this dialog's category. The wrapper listener lets UnknownProductCallback reach
            // this dialog later.
            case R.id.addUnknownProductView: {
                String query = AppUtils.textOf(searchEditText);
                AddUnknownProductDialog addUnknownProductDialog = new AddUnknownProductDialog();
                addUnknownProductDialog.prefillCategory = category;
                addUnknownProductDialog.prefillName = query;
                addUnknownProductDialog.listener = new AddProductDialogListener(AddProductDialog.this);

                // show the dialog through a fragment transaction
                addUnknownProductDialog.show(getFragmentManager(), "DialogAddUnknownProduct");

                break;
            }

            // createEntries builds the records to add from the adapter's selections. Nothing is
            // stored when it returns none, and the dialog is dismissed in both cases.
            case R.id.fabConfirmProductAdd: {
                String token = userSession.token;
                String listKey = listId.equals("") ? "empty" : listId;
                List<ItemRecord> items = productAdapter.createEntries();
                if(!items.isEmpty()) {
                    ItemStore store = ItemStore.getInstance();
                    store.addItems(token, listKey, items);
                } else {
                    AppUtils.showToast(this, "No items selected to add!", Toast.LENGTH_SHORT);
                }

                dismiss();
                break;
            }

        }

    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Pairs with the registration at the end of onCreateView.
        ItemStore.getInstance().listeners.remove(this);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userSession = new AppPreferences(getContext());

        rootView = inflater.inflate(R.layout.dialog_add_product2, container, false);

        swipeRefresh = rootView.findViewById(R.id.srlProductSearch);
        swipeRefresh.setOnRefreshListener(new ProductPageRefreshListener(this));

        recentSearchTitle = rootView.findViewById(R.id.tvRecentSearchTitle);
        
        backButton = rootView.findViewById(R.id.btnBackToFordoDetailsActivity);
        clearButton = rootView.findViewById(R.id.btnClearSearchProductQuery);
        filterButton = rootView.findViewById(R.id.btnFilterProduct);
        confirmButton = rootView.findViewById(R.id.fabConfirmProductAdd);
        addUnknownButton = rootView.findViewById(R.id.addUnknownProductView);

        searchEditText = rootView.findViewById(R.id.etSearchProduct);

        // Any category outside 0 to 10 leaves the hint as just the "Search in: " prefix.
        String hint = "";
        switch (category) {
            case 0: hint = "All"; break;
            case 1: hint = "Veg & Fruits"; break;
            case 2: hint = "Fish & Meat"; break;
            case 3: hint = "Groceries"; break;
            case 4: hint = "Meal"; break;
            case 5: hint = "Medicine"; break;
            case 6: hint = "Travel"; break;
            case 7: hint = "Utilities"; break;
            case 8: hint = "Misc."; break;
            case 9: hint = "Education"; break;
            case 10: hint = "Fashion"; break;
        }

        searchEditText.setHint(AppUtils.newBuilder("Search in: ").append(hint).toString());

        searchEditText.addTextChangedListener(searchWatcher);

        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addUnknownButton.setOnClickListener(this);

        // Four fixed search term chips, laid out horizontally.
        searchTerms = new ArrayList<>();
        searchTerms.addAll(Arrays.asList(
                new Message("Baby"),
                new Message("Ladies"),
                new Message("Men"),
                new Message("Brands")));
        searchTermsAdapter = new SearchTermAdapter(getContext(), searchTerms);
        searchTermsView = rootView.findViewById(R.id.rvSearchTerms);
        LinearLayoutManager searchTermsLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        searchTermsView.setLayoutManager(searchTermsLayoutManager);
        searchTermsView.setAdapter(searchTermsAdapter);

        if(recentSearches == null) {
            recentSearches = new ArrayList<>();
        }

        // Requests frequent items for the current category and hands the request a listener bound
        // to this dialog.
        ApiClient.loadFrequentItems(category, new FrequentItemsListener(this));

        pageScroller = new DropdownPopup(
                this,
                getContext()
        );

        // A new list for each created view. The adapter below wraps this exact instance, so later
        // code must mutate it in place rather than replace it.
        products = new ArrayList<>();

        // The adapter gets listId, and both its selection listener and its add listener point back
        // to this dialog.
        productAdapter = new ProductAddAdapter(getContext(), products, listId);
        productAdapter.setSelectionListener(this);
        productAdapter.listener = this;

        productsView = rootView.findViewById(R.id.rvAddProduct);
        productsView.setLayoutManager(new LinearLayoutManager(getContext()));
        productsView.setAdapter(productAdapter);

        // Removed again in onDestroyView(). Until then every item store event runs markSelected here.
        ItemStore.getInstance().listeners.add(this);
        
        return rootView;
    }

    /**
     * The static accessors below let the package's callback classes read and update dialog state.
     * setOffset returns the value it stored.
     */
    public static int setOffset(AddProductDialog dialog, int offset) {
        dialog.offset = offset;
        return offset;
    }

    public static AppCompatEditText getSearchEditText(AddProductDialog dialog) {
        return dialog.searchEditText;
    }

    public static RecyclerView setSuggestionsView(AddProductDialog dialog, RecyclerView suggestionsView) {
        dialog.suggestionsView = suggestionsView;
        return suggestionsView;
    }

    public static FrequentItemAdapter setSuggestionAdapter(AddProductDialog dialog, FrequentItemAdapter suggestionAdapter) {
        dialog.suggestionAdapter = suggestionAdapter;
        return suggestionAdapter;
    }

    public static void requestProductsFor(AddProductDialog dialog, String query) {
        dialog.requestProducts(query);
    }

    public static void applySearchText(AddProductDialog dialog, String query) {
        dialog.onSearchTextChanged(query);
    }

    public static int getOffset(AddProductDialog dialog) {
        return dialog.offset;
    }

    public static RecyclerView.SmoothScroller getPageScroller(AddProductDialog dialog) {
        return dialog.pageScroller;
    }

    public static RecyclerView getProductsView(AddProductDialog dialog) {
        return dialog.productsView;
    }

    public static AppPreferences getUserSession(AddProductDialog dialog) {
        return dialog.userSession;
    }

    public static List getRecentSearches(AddProductDialog dialog) {
        return dialog.recentSearches;
    }

    public static FrequentItemAdapter getSuggestionAdapter(AddProductDialog dialog) {
        return dialog.suggestionAdapter;
    }

    public static RecyclerView getSuggestionsView(AddProductDialog dialog) {
        return dialog.suggestionsView;
    }

    public static View getRootView(AddProductDialog dialog) {
        return dialog.rootView;
    }

    public static TextWatcher getSearchWatcher(AddProductDialog dialog) {
        return dialog.searchWatcher;
    }

    public static List getProducts(AddProductDialog dialog) {
        return dialog.products;
    }

    public static ProductAddAdapter getProductAdapter(AddProductDialog dialog) {
        return dialog.productAdapter;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        this.setStyle(STYLE_NORMAL, R.style.FullDialog);

        this.setCancelable(true);

    }
    
    /**
     * Each store event, whether an add, a change or a removal, re-runs markSelected with only that
     * event's records.
     */
    @Override
    public void onItemsAdded(List<ItemRecord> items) {
        markSelected(items);
    }

    @Override
    public void onItemsChanged(List<ItemRecord> items) {
        markSelected(items);
    }

    @Override
    public void onItemsRemoved(List<ItemRecord> items) {
        markSelected(items);
    }
}
