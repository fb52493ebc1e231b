/*
 * Shows one category's items for a chosen contact group. A pager across the top holds one overview
 * fragment per contact group, with the user's own list first. Below it, a list groups the items by
 * purchase date. ItemStore is the data source: the activity registers with it in onCreate and
 * rebuilds the list whenever items are added, changed or removed. It answers the store's sync
 * requests by fetching items over the network, parsing the JSON and inserting the records back
 * into the store. Separate listener classes fill selectedItems and selectedCount, which the
 * more-options panels use to delete items, toggle their purchased flag or place an order. Static
 * accessors let those listener and callback classes read and set the activity's public state.
 */
package com.tordevel.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.widget.PopupMenu;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.tordevel.R;
import com.tordevel.FastAdapterRelated.ItemFordoDateHeader;
import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.custom_widgets.CustomizedViewPager;

import app.net.ApiClient;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.LongClickEventHook;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import app.fordo.listeners.DatePickerListener;
import app.fordo.listeners.PageChangeListener;
import app.fordo.listeners.ScrollToCurrentPageTask;
import app.fordo.listeners.SelectionListener;
import app.fordo.listeners.ProductCheckboxListener;
import app.fordo.listeners.ProductLeftClickListener;
import app.fordo.listeners.ProductRightClickListener;
import app.fordo.listeners.ProductLeftLongClickListener;
import app.fordo.listeners.ProductRightLongClickListener;
import app.fordo.listeners.FordoDetailsCallback;
import app.fordo.listeners.FordoDetailsItemCallback;
import app.fordo.listeners.FordoItemsCallback;
import app.fordo.listeners.FordoSyncCallback;
import app.fordo.listeners.FordoItemsFilterListener;
import app.fordo.listeners.EmptyLongArrayListener;
import app.fordo.listeners.DescendingStringComparator;
import app.fordo.adapters.SparseFragmentPagerAdapter;
import app.data.tasks.InsertHistoryIdsTask;
import app.fordo.ui.EditItemDialog;
import app.fordo.ui.ProductDetailsDialog;
import app.fordo.ui.SearchProductDialog;
import app.fordo.ui.AdditionalOrderInfoDialog;
import app.fordo.ui.PartnerShopDialog;
import app.fordo.ui.AddProductDialog;
import app.model.ContactGroup;
import app.model.ItemRecord;
import app.model.SearchProduct;
import app.chat.FordoOverviewFragment;
import app.net.service.FullSyncService;
import app.net.order.PlaceOrderService;
import app.model2.ItemGroup;
import app.sync.ItemStore;
import app.sync.GroupStore;
import app.sync.AppPreferences;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements click handling for its own views and popup menu, plus ItemStore's listener and
 * done-callback interfaces, so the store can report item changes and sync requests to it.
 */
public class FordoDetailsActivity extends AppCompatActivity
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener
        , ItemStore.ItemsListener, ItemStore.DoneCallback {

    /**
     * One overview fragment per contact group, in pager order; index 0 is the user's own list that
     * createOverviewFragments always inserts first.
     */
    public List<Fragment> overviewFragments;

    /**
     * Set to today in onCreate and whenever the more-options panels close; the date-picker click
     * handler parses it in yyyy-MM-dd form, so any value stored here must match that pattern.
     */
    public String purchaseDate;
    /**
     * Order details filled in through the static setters below and read by placeOrder when it
     * builds the request body.
     */
    public String deliveryMethod;
    public String deliveryAddress;
    public String paymentMethod;
    /**
     * Set through setShopId and sent as shop_id both on the order and on every order item.
     */
    public String shopId;
    /**
     * Id of the contact group whose items are listed; an empty string means the user's own list,
     * which the delete and purchase handlers send to the store as "empty". onCreate does not
     * assign it, so it has to be set through setGroupId before those buttons are used, because
     * they call equals on it.
     */
    public String groupId;

    /**
     * Read from the FORDO_CATEGORY_ID extra, -1 when absent; it picks the toolbar title and
     * filters items both in the overview totals and in rebuildItemList.
     */
    public int categoryId;
    /**
     * Kept separately from selectedItems.size(): it changes through the static get-and-increment
     * and get-and-decrement accessors, is reset by clearSelectedItems, and is the count shown in
     * the summary and sent as num_of_item.
     */
    public int selectedCount;

    /**
     * Records currently chosen in the list; containsItem compares them by uuid and
     * getSelectedTotal sums their prices.
     */
    public List<ItemRecord> selectedItems;
    /**
     * Flat list handed to the adapter: today's products without a header, then one header per
     * other date with its products as sub-items; only rebuildItemList fills it.
     */
    public List<IItem> listItems;

    /**
     * Registered for clicks only so that taps on these panels are taken by them; onClick does
     * nothing for their ids.
     */
    public View topClickablePanel;
    public View bottomClickablePanel;
    /**
     * Both panels are always shown and hidden together; isMoreOptionsOpen counts them as open only
     * when both are VISIBLE.
     */
    public View moreOptionsTopPanel;
    public View moreOptionsBottomPanel;

    public AppCompatTextView cancelMoreOptionsButton;
    public AppCompatTextView selectAllButton;
    public AppCompatTextView selectedCountText;
    public AppCompatTextView selectedTotalText;
    public AppCompatTextView purchaseDateText;

    public RecyclerView itemsRecyclerView;

    public View purchaseButton;
    public View shareButton;
    public View deleteButton;
    public View moreActionsButton;

    public FloatingActionButton addFab;
    public FloatingActionButton searchFab;

    /**
     * Paging is switched off while the more-options panels are shown and back on when they close.
     */
    public CustomizedViewPager overviewPager;

    public SparseFragmentPagerAdapter overviewAdapter;
    public FastItemAdapter<IItem> itemAdapter;
    /**
     * Expandable extension added after the select extension; the select-all button and
     * hideMoreOptions call select and deselect on it.
     */
    public ExpandableExtension<IItem> selectionExtension;

    public AppPreferences profile;

    /**
     * Each hook is given the activity itself so it can reach the shared selection fields; all five
     * hooks are registered with the adapter in onCreate.
     */
    public com.mikepenz.fastadapter.listeners.ClickEventHook<IItem> productCheckboxListener = new ProductCheckboxListener(this);

    public com.mikepenz.fastadapter.listeners.ClickEventHook<IItem> leftClickListener = new ProductLeftClickListener(this);

    public com.mikepenz.fastadapter.listeners.ClickEventHook<IItem> rightClickListener = new ProductRightClickListener(this);

    /**
     * Long-click hooks have a different type from the click hooks above, but they go into the same
     * untyped event-hook list.
     */
    public LongClickEventHook leftLongClickListener = new ProductLeftLongClickListener(this);

    public LongClickEventHook rightLongClickListener = new ProductRightLongClickListener(this);

    /**
     * ONCREATE FUNCTION *
     */
    @Override
    public void onCreate(Bundle saveInstanceState) {
        // Order matters here: profile is created before createOverviewFragments, which reads the
        // user's name and id from it. Both lists exist before the ItemStore registration at the
        // end, because store callbacks rebuild listItems and clear selectedItems.
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_fordo_details);

        // set the toolbar effect programmatically
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_home_gradient_color));

        // show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // get profile manager instance
        profile = new AppPreferences(this);

        // get intent params
        categoryId = getIntent().getIntExtra("FORDO_CATEGORY_ID", -1);

        // create overall overview fragments
        overviewFragments = createOverviewFragments();

        // init an empty item list
        listItems = new LinkedList<>();
        selectedItems = new ArrayList<>();

        // build view header title
        String sHeader;
        // Maps category ids 0 to 10 to the toolbar title; any other id, including the -1 default
        // for a missing extra, leaves the title empty.
        switch (categoryId) {
            case 0:
                sHeader = "All";
                break;
            case 1:
                sHeader = "Veg & Fruits";
                break;
            case 2:
                sHeader = "Fish & Meat";
                break;
            case 3:
                sHeader = "Groceries";
                break;
            case 4:
                sHeader = "Meal";
                break;
            case 5:
                sHeader = "Medicine";
                break;
            case 6:
                sHeader = "Travel";
                break;
            case 7:
                sHeader = "Utilities";
                break;
            case 8:
                sHeader = "Misc.";
                break;
            case 9:
                sHeader = "Education";
                break;
            case 10:
                sHeader = "Fashion";
                break;
            default:
                sHeader = "";
        }

        // set toolbar label
        getSupportActionBar().setTitle(sHeader);

        // find more option layouts
        moreOptionsTopPanel = findViewById(R.id.moreOptionsPanelTop);
        moreOptionsBottomPanel = findViewById(R.id.moreOptionsPanelBottom);

        // find texts
        cancelMoreOptionsButton = findViewById(R.id.btnCancelMoreOptionsPane);
        selectAllButton = findViewById(R.id.btnSelectAllItems);
        selectedCountText = findViewById(R.id.tvNumberOfSelectedItems);
        selectedTotalText = findViewById(R.id.tvTotalPriceOfSelectedItems);

        // find buttons
        purchaseButton = findViewById(R.id.btnPurchase);
        shareButton = findViewById(R.id.btnShare);
        deleteButton = findViewById(R.id.btnDelete);
        moreActionsButton = findViewById(R.id.btnMoreActions);

        // find clickable hidden panels
        topClickablePanel = findViewById(R.id.llMoreOptionsTopClickablePanel);
        bottomClickablePanel = findViewById(R.id.llMoreOptionsBottomClickablePanel);

        // set click listener for those action textview/button
        cancelMoreOptionsButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        moreActionsButton.setOnClickListener(this);
        topClickablePanel.setOnClickListener(this);
        bottomClickablePanel.setOnClickListener(this);

        // create pager adapter
        overviewAdapter = new OverviewPagerAdapter(overviewFragments, getSupportFragmentManager());

        // create item adapter
        itemAdapter = new FastItemAdapter<IItem>();
        // Stable ids come from each item's identifier, which rebuildItemList assigns from a
        // counter that restarts at 1 on every rebuild.
        itemAdapter.setHasStableIds(true);

        // enable enhanced selection so we get selected positions
        itemAdapter.addExtension(itemAdapter.getSelectExtension());

        // you need to tell the item adapter which kind of selectable you want
        itemAdapter.getSelectExtension().withSelectable(true);

        // set additional behaviour
        itemAdapter.getSelectExtension().withMultiSelect(true);
        // Multi-select with select-on-long-click lets a long press start a selection and further
        // items join it; the SelectionListener registered next receives the selection changes.
        itemAdapter.getSelectExtension().withSelectOnLongClick(true);

        // listen for selection
        itemAdapter.getSelectExtension().withSelectionListener(new SelectionListener(this));

        /// add the click listeners to fastAdapter
        List eventHooks = new ArrayList<>();
        eventHooks.add(productCheckboxListener);
        eventHooks.add(leftClickListener);
        eventHooks.add(rightClickListener);
        eventHooks.add(leftLongClickListener);
        eventHooks.add(rightLongClickListener);
        itemAdapter.withEventHooks(eventHooks);

        // support states
        selectionExtension = new ExpandableExtension<IItem>();
        itemAdapter.addExtension(selectionExtension);

        // config recycler view
        itemsRecyclerView = findViewById(R.id.rvFordoProductItems);
        // Vertical, non-reversed list.
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(FordoDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
        itemsRecyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        itemsRecyclerView.setAdapter(itemAdapter);

        // find the viewpager layout
        overviewPager = findViewById(R.id.fordoOverviewViewpager);

        // bind pager adapter
        overviewPager.setAdapter(overviewAdapter);

        // set accessible page offset
        overviewPager.setClipToPadding(false);

        // set page change listener
        PageChangeListener pageChangeListener = new PageChangeListener(FordoDetailsActivity.this);
        // This same listener instance is handed to the ScrollToCurrentPageTask posted below, so
        // the initial scroll runs after layout and goes through it.
        overviewPager.addOnPageChangeListener(pageChangeListener);

        // set viewpager scroll to current page on launch
        overviewPager.post(new ScrollToCurrentPageTask(FordoDetailsActivity.this, pageChangeListener));

        // init fabs and put their corresponding listeners
        searchFab = findViewById(R.id.fabSearchProduct);
        // The date text is clickable; onClick opens a date picker for it.
        addFab = findViewById(R.id.fabAddNewProduct);
        purchaseDateText = findViewById(R.id.tvPurchaseDate);
        searchFab.setOnClickListener(this);
        addFab.setOnClickListener(this);
        purchaseDateText.setOnClickListener(this);

        // Once registered, store changes trigger rebuildItemList and sync requests reach
        // onSyncRequested; onDestroy undoes both so the store stops calling a destroyed activity.
        ItemStore.getInstance().listeners.add(this);
        ItemStore.getInstance().syncRequestListener = this;

        setPurchaseDate(ApiClient.getCurrentDate()); // set the purchase date today's
        showUnderlinedDate(getPurchaseDate()); // show today's underlined date as purchase date

    }/** END ONCREATE FUNCTION **/


    @Override
    public void onDestroy() {
        super.onDestroy();
        ItemStore.getInstance().listeners.remove(this);
        // Clears the sync listener only if it still points to this activity, so another instance
        // that registered itself in the meantime keeps its slot.
        if (ItemStore.getInstance().syncRequestListener == this) {
            ItemStore.getInstance().syncRequestListener = null;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Only the order_items entry is handled. When offline it does nothing but still reports
        // the click as handled. When online it opens the partner shop dialog with a
        // FordoDetailsCallback as its listener.
        switch (menuItem.getItemId()) {
            case R.id.order_items:
                if (ApiClient.isNetworkAvailable(this)) {
                    PartnerShopDialog dialog = new PartnerShopDialog();
                    dialog.listener = new FordoDetailsCallback(this, dialog);
                    dialog.show(getSupportFragmentManager(), "DialogSelectPartnerShop");
                }
                return true;
        }
        return false;
    }

    /////////////////////////
    /////// METHODS ON CLICKS
    /////////////////////

    /**
     * Handles Textview/Button clicks
     */
    @Override
    public void onClick(View view) {
        // Dispatches on view id for the views registered in onCreate; ids not listed here are
        // ignored.
        switch (view.getId()) {

            case R.id.btnMoreActions:
                // The popup reports the chosen entry back through onMenuItemClick.
                PopupMenu popup = new PopupMenu(this, moreActionsButton);
                popup.inflate(R.menu.fordo_more_actions);
                popup.setOnMenuItemClickListener(this);
                popup.show();
                break;
            case R.id.llMoreOptionsTopClickablePanel:
                //Clickable panel - not performing any action
                break;
            case R.id.llMoreOptionsBottomClickablePanel:
                // Clickable panel - not performing any action
                break;
            case R.id.fabSearchProduct:
                //Search fab action
                SearchProductDialog searchProductDialog = new SearchProductDialog();
                // The search dialog receives the current group id in its searchQuery field.
                searchProductDialog.searchQuery = groupId;
                searchProductDialog.show(getSupportFragmentManager(), "DialogSearchProduct");
                break;
            case R.id.fabAddNewProduct:
                //Add fab action - opens the add product dialog
                AddProductDialog addProductDialog = new AddProductDialog();
                addProductDialog.category = categoryId;
                addProductDialog.listId = groupId;
                addProductDialog.show(getSupportFragmentManager(), "DialogAddProduct");
                break;
            case R.id.btnCancelMoreOptionsPane:
                hideMoreOptions();
                break;
            case R.id.btnDelete:
                // Delete selected items
                String authToken = profile.token;
                // An empty group id, meaning the user's own list, is sent as the literal "empty";
                // this local groupId shadows the field.
                String groupId = FordoDetailsActivity.this.groupId.equals("") ? "empty" : FordoDetailsActivity.this.groupId;
                // The store gets a copy, so later changes to selectedItems, such as
                // clearSelectedItems from onItemsRemoved, do not alter the list it was given.
                ArrayList<ItemRecord> filteredItems = new ArrayList<>();
                filteredItems.addAll(selectedItems);

                ItemStore.getInstance().deleteItems(authToken, groupId, filteredItems);

                hideMoreOptions();
                break;
            case R.id.btnSelectAllItems:
                clearSelectedItems();
                // With no selection configuration of that class registered, the button only clears
                // selectedItems and selects nothing.
                // select every selectable item and notify the selection listener
                selectionExtension.select(true);
                break;
            case R.id.btnPurchase:
                // Mark selected items as purchased -- or, in contrast
                String purchaseGroupId = FordoDetailsActivity.this.groupId.equals("") ? "empty" : FordoDetailsActivity.this.groupId;
                String purchaseAuthToken = profile.token;
                String myId = profile.userId;

                for (int i = 0; i < selectedItems.size(); i++) {
                    selectedItems.get(i).purchased = !selectedItems.get(i).purchased;
                    selectedItems.get(i).purchasedBy = myId;
                    // This is the date chosen in the date picker, or today if it was not changed
                    // since the panels last closed.
                    selectedItems.get(i).purchasedDate = FordoDetailsActivity.this.getPurchaseDate();
                    selectedItems.get(i).modifiedBy = myId;
                    selectedItems.get(i).modified = ApiClient.getCurrentDateTime();
                }
                ArrayList<ItemRecord> purchasedItems = new ArrayList<>();
                purchasedItems.addAll(selectedItems);

                ItemStore.getInstance().updateItems(purchaseAuthToken, purchaseGroupId, purchasedItems);

                hideMoreOptions();
                break;
            case R.id.tvPurchaseDate:
                // changing the purchase date
                String date = getPurchaseDate();

                // Parses the stored date to preset the picker. DatePickerDialog months are
                // zero-based, hence MONTH - 1: month text 03 reaches the picker as 2.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date parsedDate = null;
                try {
                    parsedDate = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String YEAR = (String) DateFormat.format("yyyy", parsedDate);
                String MONTH = (String) DateFormat.format("MM", parsedDate);
                String DAY = (String) DateFormat.format("dd", parsedDate);

                DatePickerDialog datePickerDialog = new DatePickerDialog(FordoDetailsActivity.this,
                        new DatePickerListener(FordoDetailsActivity.this),
                        Integer.parseInt(YEAR), Integer.parseInt(MONTH) - 1, Integer.parseInt(DAY));
                // The latest selectable date is the current time, so a purchase cannot be dated in
                // the future.
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.btnShare:
                // Opens ShareActivity without passing any extras.
                startActivity(new Intent(FordoDetailsActivity.this, ShareActivity.class));
                break;
        }
    }

    /////////////////////////////////
    ///// PURCHASE DATE
    /////////////////////////////

    public void setPurchaseDate(String value) {
        // set purchase date
        purchaseDate = value;
    }

    /**
     * Underlines the whole text by spanning from 0 to its length. It only changes the shown text;
     * purchaseDate is set separately by setPurchaseDate, so callers update both.
     */
    public final void showUnderlinedDate(String value) {
        SpannableString spannableString = new SpannableString(value);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        purchaseDateText.setText(spannableString);
    }

    /////////////////////////////////
    ///// HELPER METHODS
    /////////////////////////////


    /**
     * Create Overview Fragments
     *
     * @return the overview fragments, one per contact group
     */
    public List<Fragment> createOverviewFragments() {
        // Copies the store's groups into a new list, so inserting the own group at index 0 leaves
        // GroupStore's list unchanged.
        List<ContactGroup> groups = new ArrayList<>();

        groups.addAll(GroupStore.getInstance().items);
        // The own list is a made-up group with an empty id, which matches items whose
        // sharedGroupId is empty; its created text is a fixed label shown as it is.
        ContactGroup ownGroup = new ContactGroup();
        ownGroup.groupId = "";
        ownGroup.groupName = "My fordo";
        ownGroup.ownerName = profile.userName;
        ownGroup.ownerNumber = profile.userId;
        ownGroup.created = "Beginning of Time";
        groups.add(0, ownGroup);

        // create overview fragments
        ArrayList<Fragment> resultFragments = new ArrayList<>();

        int i = 0;
        // Each group gets totals from a full scan of the stored records that have this category
        // and group id. For example, three such records priced 1.5, 2.0 and 4.0 give the fragment
        // 3 items and a cost of 6.5.
        while (i < groups.size()) {
            int fordoCategoryId = categoryId;
            String groupId = groups.get(i).groupId;
            String groupName = groups.get(i).groupName;

            // count the stored items of this category and group
            List<ItemRecord> storedItems = ItemStore.getInstance().items;
            int totalItems = 0;
            for (int j = 0; j < storedItems.size(); j++) {
                if (storedItems.get(j).catId == fordoCategoryId && storedItems.get(j).sharedGroupId.equals(groupId)) {
                    totalItems++;
                }
            }

            // sum up the cost of the stored items of this category and group
            List<ItemRecord> pricedItems = ItemStore.getInstance().items;
            double totalCost = 0.0;
            for (int j = 0; j < pricedItems.size(); j++) {
                if (pricedItems.get(j).catId == fordoCategoryId && pricedItems.get(j).sharedGroupId.equals(groupId)) {
                    totalCost += pricedItems.get(j).accumulatedPrice;
                }
            }
            String dateCreated;

            // the own fordo has no group id
            if (groupId.equals("")) {
                dateCreated = groups.get(i).created;
            } else {
                // For real groups only the text before the first space is kept, so a created value
                // made of a date, a space and a time yields just the date; a null created becomes
                // "Unknown Date".
                if (groups.get(i).created != null) {
                    dateCreated = groups.get(i).created.split(" ")[0];
                } else {
                    dateCreated = "Unknown Date";
                }
            }

            // attach them to the fragment
            Fragment fordoOverviewFragment = new FordoOverviewFragment();
            // Each fragment gets its data only through this argument bundle, under the FORDO_
            // keys.
            Bundle bundle = new Bundle();
            bundle.putInt("FORDO_CATEGORY_ID", fordoCategoryId);
            bundle.putString("FORDO_CONTACT_GROUP_ID", groupId);
            bundle.putString("FORDO_CONTACT_GROUP_NAME", groupName);
            bundle.putInt("FORDO_TOTAL_ITEMS", totalItems);
            bundle.putDouble("FORDO_TOTAL_COST", totalCost);
            bundle.putString("FORDO_DATE_CREATED", dateCreated);
            fordoOverviewFragment.setArguments(bundle);

            // add fragment to array list
            resultFragments.add(fordoOverviewFragment);

            i++;
        }

        return resultFragments;
    }//end Function

    /**
     * Rebuilds the list items, grouped by purchase date
     */
    public final void rebuildItemList() {
        // Both the local list and the adapter are emptied first, so each rebuild starts from
        // nothing.
        listItems.clear();
        itemAdapter.getItemAdapter().clear();

        List<ItemRecord> items = new ArrayList<>();
        // Records come from the store already filtered by category and the current groupId.
        items.addAll(ItemStore.getInstance().itemsForGroup(categoryId, groupId));

        // The HashMap gathers groups by date key. putAll then moves them into a TreeMap ordered by
        // DescendingStringComparator, and that order sets the order of the headers.
        Map<String, ItemGroup> sortedGroups = new TreeMap<>(new DescendingStringComparator(this));
        Map<String, ItemGroup> groupsByDate = new HashMap<>();

        // unpurchased items are grouped under today's date
        for (int i = 0; i < items.size(); i++) {
            ItemRecord itemRecord = items.get(i);
            String dateKey;
            // A purchased record is keyed by the part of purchasedDate before the first space;
            // every unpurchased record falls under today's date, whatever its own dates say.
            if (itemRecord.purchased) {
                dateKey = itemRecord.purchasedDate.split(" ")[0];
            } else {
                dateKey = ApiClient.getCurrentDate();
            }

            ItemGroup itemGroup;
            // The first record for a date creates its group with count 1 and that record's price;
            // later records add to both. For example, prices 2.0 and 3.5 on one date give count 2
            // and total 5.5.
            if (groupsByDate.containsKey(dateKey)) {
                itemGroup = groupsByDate.get(dateKey);
                itemGroup.itemCount++;
                itemGroup.totalCost += itemRecord.accumulatedPrice;
            } else {
                itemGroup = new ItemGroup();
                itemGroup.setDate(dateKey);
                itemGroup.itemCount = 1;
                itemGroup.totalCost = itemRecord.accumulatedPrice;
                if (itemGroup.items == null) {
                    itemGroup.setItems(new ArrayList<ItemRecord>());
                }
            }
            ((List<ItemRecord>) itemGroup.items).add(itemRecord);
            groupsByDate.put(dateKey, itemGroup);
        }
        sortedGroups.putAll(groupsByDate);

        // One counter numbers headers and products alike across the whole rebuild, so every
        // identifier in the list is distinct.
        AtomicInteger identifier = new AtomicInteger(1);
        boolean todayPending = true;
        for (Map.Entry<String, ItemGroup> entry : sortedGroups.entrySet()) {
            ItemFordoDateHeader header = new ItemFordoDateHeader<>();
            String dateKey = entry.getKey().toString();
            int itemCount = entry.getValue().itemCount;
            double totalCost = entry.getValue().totalCost;

            // today's items are shown without a date header
            if (todayPending && dateKey.equals(ApiClient.getCurrentDateTime().split(" ")[0])) {
                // When the key equals the date part of the current date-time, the group's products
                // go straight into listItems with no header and no parent; todayPending then turns
                // off this branch.
                List<ItemRecord> todayItems = new ArrayList<>();
                todayItems.addAll(entry.getValue().items);
                for (int i = 0; i < todayItems.size(); i++) {
                    ItemFordoProduct product = new ItemFordoProduct<>();
                    product.setItemRecord(todayItems.get(i));
                    product.withIdentifier(identifier.getAndIncrement());
                    listItems.add(product);
                }
                todayPending = false;
                continue;
            }

            // Each other date gets a header with its label, item count and total. Its products are
            // not added to listItems themselves but become sub-items of that header.
            header.dateLabel = dateKey;
            header.totalItemCount = itemCount;
            header.totalAmountValue = totalCost;
            header.withIdentifier(identifier.getAndIncrement());
            listItems.add(header);

            List<ItemRecord> groupItems = new ArrayList<>();
            groupItems.addAll(entry.getValue().items);
            List subItems = new ArrayList<>();
            for (int i = 0; i < groupItems.size(); i++) {
                ItemFordoProduct product = new ItemFordoProduct<>();
                product.setItemRecord(groupItems.get(i));
                product.withIdentifier(identifier.getAndIncrement());
                subItems.add(product);
            }
            header.withSubItems(subItems);

            // link the sub items to their header
            Iterator iterator = subItems.iterator();
            while (iterator.hasNext()) {
                ((com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem) iterator.next()).withParent(header);
            }
        }

        // The adapter receives the whole rebuilt list in one call.
        itemAdapter.getItemAdapter().set(listItems);
    }

    /////////////////////////////////
    ///// DELEGATIONS
    /////////////////////////////

    @Override
    public void onItemsAdded(List<ItemRecord> list) {
        // build all FLEXIBLE items for this list
        rebuildItemList();
    }

    /**
     * Unlike onItemsAdded, this also drops the current selection after rebuilding.
     */
    @Override
    public void onItemsChanged(List<ItemRecord> list) {
        // build all FLEXIBLE items for this list
        rebuildItemList();

        // clear all selected items
        clearSelectedItems();
    }

    /**
     * Rebuilds and then clears the selection, so no removed record stays in selectedItems.
     */
    @Override
    public void onItemsRemoved(List<ItemRecord> list) {
        // build all FLEXIBLE items for this list
        rebuildItemList();

        // clear all selected items
        clearSelectedItems();
    }

    /**
     * Called by the store through syncRequestListener; it always syncs with the participants'
     * group id.
     */
    @Override
    public void onSyncRequested() {
        // sync fordo items from network by background
        syncFordoItems(true);
    }

    /**
     * Syncs the fordo items from our server
     */
    public final void syncFordoItems(boolean isParticipants) {
        // With isParticipants true, the request uses profile.participantsGroupId instead of the
        // activity's groupId. It is sent with today's date, and the callback is told which id was
        // used.
        String fordoId = FordoDetailsActivity.this.groupId;
        // use the participants' group id
        if (isParticipants)
            fordoId = profile.participantsGroupId;
        String currentDate = ApiClient.getCurrentDate();
        String authToken = profile.token;
        // The call runs asynchronously; FordoSyncCallback receives the result.
        ApiClient.getRetrofit()
                .create(FullSyncService.class)
                .syncItems(authToken, fordoId, currentDate)
                .enqueue(new FordoSyncCallback(FordoDetailsActivity.this, fordoId));
    }//end function

    /**
     * Expects a JSON object with a status field, and only the exact text success counts as
     * success. Malformed JSON or a missing status is caught and only logged, so no toast appears.
     */
    public final void handleOrderResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            String messageStatus = responseObject.getString("status");
            if (messageStatus.equals("success")) {
                Toast.makeText(this, "Order placed successfully", Toast.LENGTH_SHORT).show();
                // hide more option panes
                hideMoreOptions();
                // show the online orders
                if (ApiClient.isNetworkAvailable(this)) {
                    // The orders screen opens only while the network is available; the success
                    // toast shows either way.
                    startActivity(new Intent(this, OnlineOrdersActivity.class));
                }
            } else Toast.makeText(this, "Order placement error! Please try again.", Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty lists are skipped; otherwise the products go to an InsertHistoryIdsTask started with
     * execute().
     */
    public final void saveSearchProducts(List<SearchProduct> searchProducts) {
        if (!searchProducts.isEmpty()) {
            new InsertHistoryIdsTask(searchProducts, new EmptyLongArrayListener(this)).execute();
        }
    }

    /**
     * Parses each server record into an ItemRecord marked as synced and hands the whole batch to
     * the store in one insertItems call; records flagged is_unknown also become SearchProduct
     * entries.
     */
    public final void syncItemsFromJson(JSONArray newItems, String fordoId) {
        List<ItemRecord> filteredItems = new ArrayList<>();

        List<SearchProduct> searchableProducts = new ArrayList<>();
        SearchProduct searchProduct;


        try {
            // Every field is read as a required value, and numeric fields arrive as text and are
            // parsed here. A JSONException ends the loop, so records parsed before the bad one are
            // still inserted and later ones are dropped. Text that is not a number throws
            // NumberFormatException, which this catch does not cover.
            for (int i = 0; i < newItems.length(); i++) {
                JSONObject jsonRecord = newItems.getJSONObject(i);

                // get all attributes
                String strUuid = jsonRecord.getString("id");
                int fordoCategoryId = Integer.parseInt(jsonRecord.getString("fordocatid"));
                String productId = jsonRecord.getString("pid");
                String sharedGroupId = jsonRecord.getString("shared_group_id");
                String ownedById = jsonRecord.getString("own_by");
                String strName = jsonRecord.getString("name");
                String strImage = jsonRecord.getString("image");
                double totalPrice = Double.parseDouble(jsonRecord.getString("accumulated_price"));
                double numberOfItems = Double.parseDouble(jsonRecord.getString("number_of_pieces"));
                double unitPrice = Double.parseDouble(jsonRecord.getString("unit_price"));
                String unitWeight = jsonRecord.getString("weight_unit");
                String weight = jsonRecord.getString("weight");
                String strNote = jsonRecord.getString("note");
                boolean is_unknown = jsonRecord.getBoolean("is_unknown");
                boolean bIsPurchased = jsonRecord.getBoolean("purchased");
                String purchasedBy = "", purchaseDate = "";
                // purchased_by and purchased_date are read only for purchased records; for others
                // both stay empty strings.
                if (bIsPurchased) {
                    purchasedBy = jsonRecord.getString("purchased_by");
                    purchaseDate = jsonRecord.getString("purchased_date");
                }
                String lastModifiedBy = jsonRecord.getString("last_modified_by");
                String dateUpdated = jsonRecord.getString("modified");
                String dateCreated = jsonRecord.getString("created");

                // assemble the ItemRecord
                ItemRecord itemRecord = new ItemRecord();

                itemRecord.uuid = strUuid;
                itemRecord.catId = fordoCategoryId;
                itemRecord.productId = productId;
                itemRecord.sharedGroupId = sharedGroupId;
                itemRecord.ownerId = ownedById;
                itemRecord.name = strName;
                itemRecord.image = strImage;
                itemRecord.accumulatedPrice = totalPrice;
                itemRecord.numberOfPieces = numberOfItems;
                itemRecord.unitPrice = unitPrice;
                itemRecord.weightUnit = unitWeight;
                itemRecord.weight = weight;
                itemRecord.note = strNote;
                itemRecord.unknown = is_unknown;
                itemRecord.purchased = bIsPurchased;
                itemRecord.purchasedBy = purchasedBy;
                itemRecord.purchasedDate = purchaseDate;
                itemRecord.modifiedBy = lastModifiedBy;
                itemRecord.modified = dateUpdated;
                itemRecord.created = dateCreated;

                itemRecord.synced = true; // records parsed here come from the server

                // add item record to list
                filteredItems.add(itemRecord);

                // Unknown products get a SearchProduct with a zero price and an empty brand and
                // country, and the fordo category fills both category fields.
                if (is_unknown) {
                    searchProduct = new SearchProduct();
                    searchProduct.productId = productId;
                    searchProduct.categoryId = fordoCategoryId;
                    searchProduct.fordoCategoryId = fordoCategoryId;
                    searchProduct.name = strName;
                    searchProduct.price = 0.0;
                    searchProduct.weight = weight;
                    searchProduct.weightClass = unitWeight;
                    searchProduct.brand = "";
                    searchProduct.madeInCountry = "";

                    searchableProducts.add(searchProduct);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // store the unknown products
        if (!searchableProducts.isEmpty()) {
            // The collected products go to loadSearchProducts together with a
            // FordoItemsFilterListener that holds them.
            ApiClient.loadSearchProducts(new FordoItemsFilterListener(this, searchableProducts));
        }

        // populate the filtered items into the store
        ItemStore.getInstance().insertItems(filteredItems);

        // The toast also shows when parsing stopped early.
        Toast.makeText(this, "Group items synced", Toast.LENGTH_SHORT).show();
    }

    /////////////////////////////////
    ///// OTHER METHODS
    /////////////////////////////

    public final void showEditItemDialog(ItemRecord itemRecord) {
        EditItemDialog editItemDialog = new EditItemDialog();
        editItemDialog.item = itemRecord;
        editItemDialog.show(getSupportFragmentManager(), "DialogEditItem");
    }

    /**
     * The partner shop dialog is passed on to the FordoDetailsItemCallback set as orderInfoHost.
     */
    public final void showAdditionalOrderInfoDialog(PartnerShopDialog partnerShopDialog) {
        AdditionalOrderInfoDialog dialog = new AdditionalOrderInfoDialog();
        dialog.orderInfoHost = new FordoDetailsItemCallback(this, partnerShopDialog);
        dialog.show(getSupportFragmentManager(), "DialogSelectAdditionalOrderingInfo");
    }

    public final void showProductDetails(ItemRecord item) {
        ProductDetailsDialog productDetailsDialog = new ProductDetailsDialog();
        productDetailsDialog.item = item;
        productDetailsDialog.show(getSupportFragmentManager(), "DialogProductItemDetails");
    }

    /**
     * Matches by uuid, not by object identity, so a freshly loaded record for an already selected
     * item still counts as found; it returns false for an empty selection.
     */
    public static boolean containsItem(FordoDetailsActivity fordoDetailsActivity, ItemRecord itemRecord) {
        boolean isFound = false;
        for (int i = 0; i < fordoDetailsActivity.selectedItems.size(); i++) {
            if (itemRecord.uuid.equals(fordoDetailsActivity.selectedItems.get(i).uuid)) {
                isFound = true;
                break;
            }
        }

        return isFound;
    }

    /**
     * Sums accumulatedPrice over selectedItems and gives 0 when nothing is selected; for example,
     * items at 2.5 and 4.0 give 6.5.
     */
    public final double getSelectedTotal() {
        double total = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            total += selectedItems.get(i).accumulatedPrice;
        }
        return total;
    }

    /**
     * The count comes from selectedCount while the total is summed from selectedItems, so callers
     * have to keep the two in step for the summary to agree.
     */
    public static void updateSelectionSummary(FordoDetailsActivity activity) {
        int count = activity.selectedCount;
        double total = activity.getSelectedTotal();
        activity.selectedCountText.setText(String.valueOf(count));
        // String.valueOf shows the raw double text: 6.5 shows as 6.5 and 10 as 10.0.
        activity.selectedTotalText.setText(String.valueOf(total));
    }

    /**
     * The slide-in animations run only when both panels were hidden, so a second call while they
     * are open keeps them visible without replaying the animations.
     */
    public static void showMoreOptionsPane(FordoDetailsActivity activity) {
        Animation slideInFromTop = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in_top);
        Animation slideInFromBottom = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in_bottom);

        if (activity.moreOptionsTopPanel.getVisibility() == View.GONE && activity.moreOptionsBottomPanel.getVisibility() == View.GONE) {
            activity.moreOptionsTopPanel.startAnimation(slideInFromTop);
            activity.moreOptionsBottomPanel.startAnimation(slideInFromBottom);
        }

        activity.moreOptionsTopPanel.setVisibility(View.VISIBLE);
        activity.moreOptionsBottomPanel.setVisibility(View.VISIBLE);

        // stop fordo from scrolling
        activity.overviewPager.setPagingEnabled(false);
    }

    /**
     * Always resets the state, even if the panels were already closed: it hides both panels,
     * deselects through the expandable extension, sets the purchase date back to today and
     * re-enables paging.
     */
    public final void hideMoreOptions() {
        Animation slideOutFromTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
        Animation slideOutFromBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);

        // Slide-out animations play only when both panels were open.
        if (isMoreOptionsOpen()) {
            moreOptionsTopPanel.startAnimation(slideOutFromTop);
            moreOptionsBottomPanel.startAnimation(slideOutFromBottom);
        }

        moreOptionsTopPanel.setVisibility(View.GONE);
        moreOptionsBottomPanel.setVisibility(View.GONE);

        // clear all items
        selectionExtension.deselect();

        // reset the purchase date to today
        setPurchaseDate(ApiClient.getCurrentDate());
        showUnderlinedDate(getPurchaseDate());

        // allow fordo to scroll
        overviewPager.setPagingEnabled(true);
    }

    public final boolean isMoreOptionsOpen() {
        return moreOptionsTopPanel.getVisibility() == View.VISIBLE && moreOptionsBottomPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the panels when they are open; only a second back leaves the activity.
        if (isMoreOptionsOpen()) {
            hideMoreOptions();
        } else super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed, so it closes the panels first as well;
        // the result of super is returned afterwards.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Resets both the list and the separate counter so they stay in step.
     */
    public final void clearSelectedItems() {
        selectedItems.clear();
        selectedCount = 0;
    }

    /**
     * Builds the order from the fields set through the static setters and from the current
     * selection. The order id is a random UUID and the status starts as UNDONE. Numbers are sent
     * as text: a total of 6.5 becomes "6.5".
     */
    public static void placeOrder(FordoDetailsActivity activity) {
        AppPreferences profile = activity.profile;
        String userId = profile.userId;
        String fullName = profile.getFullName();
        String orderId = UUID.randomUUID().toString();
        String orderStatus = "UNDONE";
        String selectedItemsShopId = activity.shopId;
        int numberOfItems = activity.selectedCount;
        double totalAmount = activity.getSelectedTotal();
        String selectedPaymentMethod = activity.paymentMethod;
        String selectedDeliveryMethod = activity.deliveryMethod;
        String selectedDeliveryAddress = activity.deliveryAddress;
        String orderDateTime = ApiClient.getCurrentDateTime();

        // place the order
        JSONObject orderObject = new JSONObject();

        try {
            orderObject.put("customer_id", profile.phoneNumber);
            orderObject.put("customer_name", fullName);
            orderObject.put("order_id", orderId);
            orderObject.put("order_status", orderStatus);
            orderObject.put("shop_id", selectedItemsShopId);
            orderObject.put("num_of_item", numberOfItems);
            orderObject.put("total_expense", String.valueOf(totalAmount));
            orderObject.put("payment_method", selectedPaymentMethod);
            orderObject.put("delivery_method", selectedDeliveryMethod);
            orderObject.put("delivery_address", selectedDeliveryAddress);
            orderObject.put("order_date", orderDateTime);

            // add order items
            JSONArray itemArray = new JSONArray();
            // One object per selected record, each repeating the order id and shop id.
            for (int i = 0; i < activity.selectedItems.size(); i++) {
                ItemRecord itemRecord = activity.selectedItems.get(i);
                JSONObject itemObject = new JSONObject();

                itemObject.put("order_id", orderId);
                itemObject.put("shop_id", selectedItemsShopId);
                itemObject.put("uuid", itemRecord.uuid);
                itemObject.put("p_id", itemRecord.productId);
                itemObject.put("is_unknown", itemRecord.unknown);
                itemObject.put("own_by", itemRecord.ownerId);
                itemObject.put("last_modified_by", itemRecord.modifiedBy);
                itemObject.put("purchased_date", itemRecord.purchasedDate); // this is the date
                itemObject.put("purchased_by", itemRecord.purchasedBy);
                itemObject.put("category_id", itemRecord.fordoCatId);
                itemObject.put("fordo_cat_id", itemRecord.fordoCatId);//PS: same value as category
                itemObject.put("product_name", itemRecord.name);
                itemObject.put("product_image", itemRecord.image);
                itemObject.put("shared_group_id", itemRecord.sharedGroupId); // this is the id
                itemObject.put("price", String.valueOf(itemRecord.unitPrice));
                itemObject.put("number_of_pieces", String.valueOf(itemRecord.numberOfPieces));
                itemObject.put("accumulated_price", String.valueOf(itemRecord.accumulatedPrice));
                itemObject.put("weight", itemRecord.weight);
                itemObject.put("weight_class", itemRecord.weightUnit);
                itemObject.put("note", itemRecord.note);
                itemObject.put("is_purchased", itemRecord.purchased);

                itemArray.put(itemObject);
            }

            orderObject.put("order_items", itemArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // send request
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderObject.toString());

        // Sent asynchronously through the order API; FordoItemsCallback receives the response.
        ApiClient.getOrderApi()
                .create(PlaceOrderService.class)
                .placeOrder(requestBody)
                .enqueue(new FordoItemsCallback(activity));
    }

    /////////////////////////////////
    ///// STATIC ACCESSORS
    /////////////////////////////

    public static String setGroupId(FordoDetailsActivity activity, String value) {
        // This setter and the others below return the value they stored, so callers can use the
        // assignment inline.
        activity.groupId = value;
        return value;
    }

    public static List getOverviewFragments(FordoDetailsActivity activity) {
        return activity.overviewFragments;
    }

    public static void showAdditionalOrderInfoDialog(FordoDetailsActivity activity, PartnerShopDialog partnerShopDialog) {
        activity.showAdditionalOrderInfoDialog(partnerShopDialog);
    }

    public static void showProductDetailsFor(FordoDetailsActivity activity, ItemRecord item) {
        activity.showProductDetails(item);
    }

    /**
     * The raw List is passed on unchecked as a list of SearchProduct.
     */
    public static void saveSearchProducts(FordoDetailsActivity activity, List list) {
        activity.saveSearchProducts(list);
    }

    public static void syncGroupItemsFor(FordoDetailsActivity activity, JSONArray newItems, String fordoId) {
        activity.syncItemsFromJson(newItems, fordoId);
    }

    /**
     * Passing true syncs the participants' group instead of the current group.
     */
    public static void loadItemsFor(FordoDetailsActivity activity, boolean isParticipants) {
        activity.syncFordoItems(isParticipants);
    }

    public static FastItemAdapter getItemAdapter(FordoDetailsActivity activity) {
        return activity.itemAdapter;
    }

    public static String setShopId(FordoDetailsActivity activity, String value) {
        activity.shopId = value;
        return value;
    }

    public static void showEditItemDialogFor(FordoDetailsActivity activity, ItemRecord item) {
        activity.showEditItemDialog(item);
    }

    public static String setPaymentMethod(FordoDetailsActivity activity, String value) {
        activity.paymentMethod = value;
        return value;
    }

    public static String setDeliveryMethod(FordoDetailsActivity activity, String value) {
        activity.deliveryMethod = value;
        return value;
    }

    public static String setDeliveryAddress(FordoDetailsActivity activity, String value) {
        activity.deliveryAddress = value;
        return value;
    }

    public static void hideMoreOptionsPaneFor(FordoDetailsActivity activity) {
        activity.hideMoreOptions();
    }

    public static void handleOrderResponse(FordoDetailsActivity activity, String response) {
        activity.handleOrderResponse(response);
    }

    public static boolean isMoreOptionsOpenFor(FordoDetailsActivity activity) {
        return activity.isMoreOptionsOpen();
    }

    public static void rebuildItemListFor(FordoDetailsActivity activity) {
        activity.rebuildItemList();
    }

    public static void updateDateText(FordoDetailsActivity activity, String value) {
        activity.showUnderlinedDate(value);
    }

    public static void clearSelection(FordoDetailsActivity activity) {
        activity.clearSelectedItems();
    }

    public static AppPreferences getProfile(FordoDetailsActivity activity) {
        return activity.profile;
    }

    public static CustomizedViewPager getOverviewPager(FordoDetailsActivity activity) {
        return activity.overviewPager;
    }

    public static int getSelectedCount(FordoDetailsActivity activity) {
        return activity.selectedCount;
    }

    /**
     * Returns the count from before the increment, as selectedCount++ does.
     */
    public static int getAndIncrementSelectedCount(FordoDetailsActivity activity) {
        return activity.selectedCount++;
    }

    /**
     * Returns the count from before the decrement; nothing here stops it from going below zero.
     */
    public static int getAndDecrementSelectedCount(FordoDetailsActivity activity) {
        return activity.selectedCount--;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change the selection.
     */
    public static List getSelectedItems(FordoDetailsActivity activity) {
        return activity.selectedItems;
    }

    /////////////////////////////////
    ///// INNER CLASSES
    /////////////////////////////

    /**
     * Fordo overview adapter
     */
    public static class OverviewPagerAdapter extends SparseFragmentPagerAdapter {
        /**
         * Holds the activity's own fragment list, so pager positions match the indexes of
         * overviewFragments.
         */
        public List<Fragment> fragments;

        public OverviewPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are Overview followed by the zero-based position, so the own list is Overview
            // 0.
            return "Overview " + position;
        }
    }//End Class
}
