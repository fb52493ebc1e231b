/*
 * Exercises the list screen of one category against ItemStore, GroupStore and, where a server is
 * needed, a local RestServer. Tests insert items through the store, open screens or dialogs in
 * Robolectric hosts, and settle or await until background work and replies have been handled. The
 * overview page and the category screen check the totals, date headers, selection, purchase and
 * delete that FordoDetailsActivity drives. The add, unknown-product and edit dialogs check
 * searching, paging, price arithmetic and locale handling. Tests that start a server set and clear
 * its system property in try/finally. After each test the database is closed and both stores
 * replaced, so items and listeners do not leak between tests.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tordevel.activities.ShareActivity;
import com.tordevel.data.FordoDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.chat.FordoOverviewFragment;
import app.fordo.ui.AddProductDialog;
import app.fordo.ui.AddUnknownProductDialog;
import app.fordo.ui.SearchProductDialog;
import app.model2.FordoItem;
import app.net.ApiClient;
import standin.RestServer;
import app.model.ItemRecord;
import app.sync.ItemStore;

/**
 * The list screen of one category: its overview pages, the item list, the item dialogs and the
 * share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    @After
    public void closeDatabase() {
        settle();
        if (FordoDatabase.INSTANCE != null) {
            FordoDatabase.INSTANCE.close();
            FordoDatabase.INSTANCE = null;
        }
        // New stores drop the items and listeners registered by this test's screens.
        ItemStore.instance = new ItemStore();
        app.sync.GroupStore.instance = new app.sync.GroupStore();
    }

    /** Lets every queued task finish, including those started by a finished task's callback. */
    private static void settle() {
        AppRuns.settle();
    }

    /**
     * Builds a one-piece item whose unit and total price both equal total; id and name come from
     * uuid, so "a" gives productId "p-a" and name "product a".
     */
    private static ItemRecord item(String uuid, int category, String group, double total) {
        ItemRecord item = new ItemRecord();
        item.uuid = uuid;
        item.productId = "p-" + uuid;
        item.name = "product " + uuid;
        item.catId = category;
        item.fordoCatId = category;
        item.sharedGroupId = group;
        item.numberOfPieces = 1;
        item.unitPrice = total;
        item.accumulatedPrice = total;
        item.created = "2026-12-16 10:00:00";
        return item;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewPageShowsItsGroupAndFollowsTheStore() {
        settle();
        // Only u1 and u2 are category 3 in group g1, so the page should show 2 items costing 20 +
        // 12.5 = 32.5, not the zero counts passed in its arguments.
        ItemStore.getInstance().insertItems(new ArrayList<>(Arrays.asList(
                item("u1", 3, "g1", 20), item("u2", 3, "g1", 12.5), item("u3", 4, "g1", 99), item("u4", 3, "g2", 7))));
        settle();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FordoOverviewFragment page = new FordoOverviewFragment();
        Bundle args = new Bundle();
        args.putInt("FORDO_CATEGORY_ID", 3);
        args.putString("FORDO_CONTACT_GROUP_ID", "g1");
        args.putString("FORDO_CONTACT_GROUP_NAME", "Family");
        args.putInt("FORDO_TOTAL_ITEMS", 0);
        args.putDouble("FORDO_TOTAL_COST", 0);
        args.putString("FORDO_DATE_CREATED", "2026-12-01");
        page.setArguments(args);
        // commitNow attaches the page at once, so its view exists for the asserts that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals("Family", text(page.getView(), R.id.tvGroupName));
        assertEquals("2026-12-01", text(page.getView(), R.id.fordoDateCreated));
        assertEquals("2", text(page.getView(), R.id.totalItems));
        assertEquals("32.5", text(page.getView(), R.id.totalCost));

        // The new 0.5 item reaches the open page through the store: 3 items and 32.5 + 0.5 = 33.0.
        ItemStore.getInstance().insertItems(new ArrayList<>(Arrays.asList(item("u5", 3, "g1", 0.5))));
        settle();
        assertEquals("3", text(page.getView(), R.id.totalItems));
        assertEquals("33.0", text(page.getView(), R.id.totalCost));

        // the page leaves the store when its view goes
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Removing the page destroys its view, and the store must no longer hold it as a listener.
        assertTrue(!ItemStore.getInstance().listeners.contains(page));
    }

    @Test
    public void shareScreenShowsContactsAndGroupsTabs() {
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        // Idling lets the pager and tabs finish setting up before they are read.
        shadowOf(getMainLooper()).idle();

        TabLayout tabs = share.findViewById(R.id.tlShare);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Contacts", tabs.getTabAt(0).getText().toString());
        assertEquals("Groups", tabs.getTabAt(1).getText().toString());

        // Selecting the second tab must move the view pager to page 1.
        tabs.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, share.viewPager.getCurrentItem());
    }

    /** Idles the main looper until the condition holds (a Retrofit reply has been handled). */
    private static void await(BooleanSupplier condition) {
        // Polls up to 400 rounds of 10 ms, about four seconds, idling the main looper each round
        // so replies posted there are handled. The final assert fails the test if the condition
        // never holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Shows a new add dialog for the category with an empty list id; settle lets its view and its
     * frequent-item load finish before it is returned.
     */
    private static AddProductDialog openAddProduct(AppCompatActivity host, int category) {
        AddProductDialog dialog = new AddProductDialog();
        dialog.category = category;
        dialog.listId = "";
        dialog.show(host.getSupportFragmentManager(), "DialogAddProduct");
        settle();
        return dialog;
    }

    @Test
    public void addProductSuggestsBelowThreeLettersSearchesTheCategoryAndAddsTheTappedProduct() throws Exception {
        RestServer server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        try {
            settle();
            // an earlier added fish item makes it a frequent item of category 2
            ItemStore.getInstance().addItems("none", "empty", new ArrayList<>(Arrays.asList(item("u0", 2, "", 350))));
            settle();
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            AddProductDialog dialog = openAddProduct(host, 2);
            View root = dialog.getView();
            RecyclerView suggestions = root.findViewById(R.id.rvFrequentItems);
            // The single earlier item is the only frequent item of category 2.
            assertEquals(1, suggestions.getAdapter().getItemCount());

            EditText search = root.findViewById(R.id.etSearchProduct);
            // Two letters only filter the suggestions: the list stays visible and the
            // unknown-product row stays hidden.
            search.setText("ch");
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, suggestions.getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.addUnknownProductView).getVisibility());

            // "chi" names products of three categories; the dialog of category 2 lists only Chicken
            search.setText("chi");
            // The dialog's own list is held so await can watch it fill as the reply arrives.
            List<FordoItem> products = dialog.products;
            await(() -> !products.isEmpty());
            assertEquals(View.GONE, suggestions.getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.addUnknownProductView).getVisibility());
            assertEquals(1, products.size());
            assertEquals("Chicken", products.get(0).brand);

            // a pull at the bottom asks for the next page, which adds nothing here
            new app.fordo.ui.ProductPageRefreshListener(dialog).onRefresh();
            await(() -> dialog.offset == 20);
            assertEquals(2, java.util.Collections.frequency(server.received, "GET /api/search"));
            assertEquals(1, products.size());

            RecyclerView list = root.findViewById(R.id.rvAddProduct);
            // Creating and binding row 0 by hand gives a clickable row without laying out the
            // RecyclerView.
            RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
            list.getAdapter().onBindViewHolder(row, 0);
            row.itemView.findViewById(R.id.btnAddProduct).performClick();
            settle();

            assertTrue(!dialog.isAdded());
            // Index 0 is the earlier item of the same category and group, so the added product is
            // at index 1.
            ItemRecord added = ItemStore.getInstance().itemsForGroup(2, "").get(1);
            assertEquals("Chicken", added.name);
            // 1009 + "" turns the expected id into text to match the stored productId.
            assertEquals(1009 + "", added.productId);
            assertEquals(1.0, added.numberOfPieces, 0);
            assertEquals(180.0, added.unitPrice, 0);
            assertEquals(180.0, added.accumulatedPrice, 0);
            assertEquals("kg", added.weightUnit);

            // confirming with nothing chosen only tells so
            AddProductDialog empty = openAddProduct(host, 2);
            empty.getView().findViewById(R.id.fabConfirmProductAdd).performClick();
            settle();
            assertEquals("No items selected to add!", ShadowToast.getTextOfLatestToast());
            // Still two items, the earlier one and the chicken; the empty confirm added nothing.
            assertEquals(2, ItemStore.getInstance().items.size());
        } finally {
            System.clearProperty(ApiClient.SERVER_PROPERTY);
            server.stop();
        }
    }

    @Test
    public void anUnknownProductIsSavedToTheHistoryAndAddedToTheList() throws Exception {
        RestServer server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        try {
            settle();
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            AddProductDialog dialog = openAddProduct(host, 3);
            ((EditText) dialog.getView().findViewById(R.id.etSearchProduct)).setText("Dragon fruit");
            settle();
            dialog.getView().findViewById(R.id.addUnknownProductView).performClick();
            settle();

            AddUnknownProductDialog unknown = (AddUnknownProductDialog) host.getSupportFragmentManager()
                    .findFragmentByTag("DialogAddUnknownProduct");
            assertEquals("Dragon fruit", text(unknown.getView(), R.id.etProductName));
            // The dialog was opened for category 3, so the spinner starts on Groceries.
            assertEquals("Groceries", ((Spinner) unknown.getView().findViewById(R.id.spProductCategory)).getSelectedItem());
            unknown.getView().findViewById(R.id.btnDoneAddUnknownProduct).performClick();
            settle();

            assertEquals("Unknown Product Added", ShadowToast.getTextOfLatestToast());
            // Done closes both the unknown-product dialog and the add dialog under it.
            assertTrue(!unknown.isAdded() && !dialog.isAdded());
            ItemRecord added = ItemStore.getInstance().itemsForGroup(3, "").get(0);
            assertEquals("Dragon fruit", added.name);
            assertTrue(added.unknown);

            // the next search finds it in the history, marked as already on the list
            AddProductDialog again = openAddProduct(host, 0);
            ((EditText) again.getView().findViewById(R.id.etSearchProduct)).setText("dragon");
            settle();
            FordoItem fromHistory = again.products.get(0);
            assertEquals("Dragon fruit", fromHistory.brand);
            assertTrue(fromHistory.inStock && fromHistory.purchased);

            // a search inside its category finds it too
            AddProductDialog inCategory = openAddProduct(host, 3);
            ((EditText) inCategory.getView().findViewById(R.id.etSearchProduct)).setText("ragon f");
            settle();
            assertEquals("Dragon fruit", inCategory.products.get(0).brand);
        } finally {
            System.clearProperty(ApiClient.SERVER_PROPERTY);
            server.stop();
        }
    }

    @Test
    public void pricesKeepTheirFractionOnEachSearchPageAndOnTheList() throws Exception {
        RestServer server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        try {
            settle();
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            AddProductDialog dialog = openAddProduct(host, 3);
            ((EditText) dialog.getView().findViewById(R.id.etSearchProduct)).setText("biscuit");
            List<FordoItem> products = dialog.products;
            // Ten products fill the first page.
            await(() -> products.size() == 10);
            assertEquals("Butter Biscuit", products.get(0).brand);
            assertEquals(55.5, products.get(0).price, 0);

            // the eleventh biscuit comes with the next page and is added at its price
            new app.fordo.ui.ProductPageRefreshListener(dialog).onRefresh();
            await(() -> products.size() == 11);
            assertEquals(22.5, products.get(10).price, 0);
            RecyclerView list = dialog.getView().findViewById(R.id.rvAddProduct);
            RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
            // Binding position 10 reaches the eleventh product without scrolling the list.
            list.getAdapter().onBindViewHolder(row, 10);
            row.itemView.findViewById(R.id.btnAddProduct).performClick();
            settle();
            ItemRecord added = ItemStore.getInstance().itemsForGroup(3, "").get(0);
            assertEquals("Nutty Biscuit", added.name);
            // Both stored prices are 22.5, so the fraction survives from the search page into the
            // store.
            assertEquals(22.5, added.unitPrice, 0);
            assertEquals(22.5, added.accumulatedPrice, 0);
        } finally {
            System.clearProperty(ApiClient.SERVER_PROPERTY);
            server.stop();
        }
    }

    @Test
    public void searchDialogOpensItsProductPages() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchProductDialog dialog = new SearchProductDialog();
        // An empty query still opens the tabs and fills the first page.
        dialog.searchQuery = "";
        dialog.show(host.getSupportFragmentManager(), "DialogSearchProduct");
        shadowOf(getMainLooper()).idle();

        TabLayout tabs = dialog.getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Food", tabs.getTabAt(0).getText().toString());
        assertEquals("Favourite", tabs.getTabAt(2).getText().toString());
        // tabItems holds each tab's fragment, and its view exists once the looper has idled.
        RecyclerView page = dialog.tabItems.get(0).getView().findViewById(R.id.rvSearchProducts);
        assertEquals(20, page.getAdapter().getItemCount());
    }

    /** Opens category 3 with two own items, one bought on 2026-12-01, and one stored group. */
    private static com.tordevel.activities.FordoDetailsActivity openGroceries() {
        return openGroceriesScreen().get();
    }

    /**
     * Returns the controller so a test can drive the screen to destroy. Items a (20, not bought)
     * and b (30, bought) are own items in category 3, and c (5) belongs to group g1. The group is
     * added directly to GroupStore.items. b shares a's productId, which is what gives a a last
     * price in its details card.
     */
    private static org.robolectric.android.controller.ActivityController<com.tordevel.activities.FordoDetailsActivity> openGroceriesScreen() {
        settle();
        ItemRecord bought = item("b", 3, "", 30);
        bought.purchased = true;
        bought.purchasedDate = "2026-12-01 09:00:00";
        bought.productId = "p-a";
        ItemStore.getInstance().insertItems(new ArrayList<>(Arrays.asList(item("a", 3, "", 20), bought, item("c", 3, "g1", 5))));
        app.model.ContactGroup family = new app.model.ContactGroup();
        family.groupId = "g1";
        family.groupName = "Family";
        family.created = "2026-11-30 08:00:00";
        app.sync.GroupStore.getInstance().items.add(family);
        settle();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.tordevel.activities.FordoDetailsActivity.class).putExtra("FORDO_CATEGORY_ID", 3);
        org.robolectric.android.controller.ActivityController<com.tordevel.activities.FordoDetailsActivity> details = Robolectric.buildActivity(
                com.tordevel.activities.FordoDetailsActivity.class, intent).setup();
        settle();
        return details;
    }

    /**
     * Measures and lays out the list at 1000 by 2000 pixels so view holders exist; without a
     * layout findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView.ViewHolder row(com.tordevel.activities.FordoDetailsActivity details, int position) {
        details.itemsRecyclerView.measure(1000, 2000);
        details.itemsRecyclerView.layout(0, 0, 1000, 2000);
        return details.itemsRecyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aCategoryOpensWithItsGroupPagesAndDateHeaders() {
        com.tordevel.activities.FordoDetailsActivity details = openGroceries();
        assertEquals("Groceries", details.getSupportActionBar().getTitle().toString());
        // Two pages: the own list, named "My fordo", and the Family group. Family's 1 item and 5.0
        // cost come from item c, and its date is the date part of the group's created time.
        assertEquals(2, details.overviewAdapter.getCount());
        assertEquals("My fordo", details.overviewFragments.get(0).getArguments().getString("FORDO_CONTACT_GROUP_NAME"));
        Bundle family = details.overviewFragments.get(1).getArguments();
        assertEquals("Family", family.getString("FORDO_CONTACT_GROUP_NAME"));
        assertEquals(1, family.getInt("FORDO_TOTAL_ITEMS"));
        assertEquals(5.0, family.getDouble("FORDO_TOTAL_COST"), 0);
        assertEquals("2026-11-30", family.getString("FORDO_DATE_CREATED"));

        // today's unbought item, then the header of the bought one, collapsed
        assertEquals(2, details.itemAdapter.getItemCount());
        assertEquals("product a", ((com.tordevel.FastAdapterRelated.ItemFordoProduct) details.itemAdapter.getItem(0)).product.name);
        View header = row(details, 1).itemView;
        assertEquals("2026-12-01", text(header, R.id.tvDateMonth));
        assertEquals("1", text(header, R.id.tvTotalItems));
        assertEquals("30.0", text(header, R.id.tvTotalAmount));
        // Tapping the header expands it to show the bought item (3 rows); tapping it again
        // collapses it back to 2.
        header.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, details.itemAdapter.getItemCount());
        row(details, 1).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, details.itemAdapter.getItemCount());

        // the next page lists the shared group's item
        details.overviewPager.setCurrentItem(1);
        settle();
        assertEquals("g1", details.groupId);
        assertEquals(1, details.itemAdapter.getItemCount());
    }

    /**
     * Long-clicking the right part of a row starts selection; row() lays the list out first so the
     * holder exists.
     */
    static void longClick(com.tordevel.activities.FordoDetailsActivity details, int position) {
        ((com.tordevel.FastAdapterRelated.ItemFordoProduct.ViewHolder) row(details, position)).rightPartOfItem.performLongClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void selectedItemsArePurchasedAndDeletedInTheStoreAndOnTheServer() throws Exception {
        RestServer server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        // The stored userid is what the purchase records below as purchasedBy.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("fordo_pref", 0).edit()
                .putString("userid", "u1").putString("token", "t1").commit();
        try {
            com.tordevel.activities.FordoDetailsActivity details = openGroceries();
            longClick(details, 0);
            assertEquals(View.VISIBLE, details.moreOptionsTopPanel.getVisibility());
            assertEquals("1", details.selectedCountText.getText().toString());
            // One selected item: a at 20. Selecting all adds b, so the total is 20 + 30 = 50.
            assertEquals("20.0", details.selectedTotalText.getText().toString());
            details.selectAllButton.performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals("2", details.selectedCountText.getText().toString());
            assertEquals("50.0", details.selectedTotalText.getText().toString());
            // Back first leaves selection mode instead of closing the screen, and resets the
            // selected count to 0.
            details.onBackPressed();
            assertTrue(!details.isFinishing() && !details.isMoreOptionsOpen());
            assertEquals(0, details.selectedCount);

            // the shared group's item is bought today by this user, then deleted
            details.overviewPager.setCurrentItem(1);
            settle();
            longClick(details, 0);
            details.purchaseDateText.performClick();
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // updateDate takes a month counted from 0, so 11 is shown as month 12 in the purchase
            // date text.
            picker.updateDate(2026, 11, 10);
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals("2026-12-10", details.purchaseDateText.getText().toString());
            details.purchaseButton.performClick();
            settle();
            ItemRecord bought = ItemStore.getInstance().itemsForGroup(3, "g1").get(0);
            assertTrue(bought.purchased);
            assertEquals("u1", bought.purchasedBy);
            assertEquals("2026-12-10", bought.purchasedDate);
            // The PUT for group g1 goes out in the background; await polls until the server has
            // received it.
            await(() -> server.received.contains("PUT /api/fordo_items/purchased/g1"));

            row(details, 0).itemView.performClick(); // the header of the chosen date opens
            shadowOf(getMainLooper()).idle();
            // With the header opened, the bought item sits at row 1.
            longClick(details, 1);
            details.deleteButton.performClick();
            settle();
            assertTrue(ItemStore.getInstance().itemsForGroup(3, "g1").isEmpty());
            // Only a and b remain in the store after g1's item is deleted.
            assertEquals(2, ItemStore.getInstance().items.size());
            await(() -> server.received.contains("DELETE /api/fordo_items/g1"));
        } finally {
            System.clearProperty(ApiClient.SERVER_PROPERTY);
            server.stop();
        }
    }

    @Test
    public void aTapShowsTheItemAndEditKeepsQuantityPriceAndTotalInStepThenSaves() {
        com.tordevel.activities.FordoDetailsActivity details = openGroceries();
        ((com.tordevel.FastAdapterRelated.ItemFordoProduct.ViewHolder) row(details, 0)).leftPartOfItem.performClick();
        shadowOf(getMainLooper()).idle();
        app.fordo.ui.ProductDetailsDialog shown = (app.fordo.ui.ProductDetailsDialog) details.getSupportFragmentManager().findFragmentByTag("DialogProductItemDetails");
        View card = shown.getView();
        assertEquals("product a", text(card, R.id.tvItemName));
        assertEquals("Groceries", text(card, R.id.tvItemCategory));
        assertEquals("1.0", text(card, R.id.tvUnitCount));
        assertEquals("20.0", text(card, R.id.tvTotalPrice));
        assertEquals("No Comments", text(card, R.id.tvComment));
        // Last price 30 and its date come from bought item b, which shares a's productId.
        assertEquals("30", text(card, R.id.tvLastPrice));
        assertEquals("01 Dec, 2026", text(card, R.id.tvLastPriceDate));
        shown.editButton.performClick();
        shadowOf(getMainLooper()).idle();
        app.fordo.ui.EditItemDialog edit = (app.fordo.ui.EditItemDialog) details.getSupportFragmentManager().findFragmentByTag("DialogEditItem");
        assertEquals("product a", edit.itemNameView.getText().toString());
        // Quantity 3 times unit price 20 gives a total of 60. Typing a total of 90 then gives a
        // unit price of 90 / 3 = 30.
        edit.quantityInput.setText("3");
        assertEquals("60.0", edit.totalPriceInput.getText().toString());
        edit.totalPriceInput.setText("90");
        assertEquals("30.0", edit.unitPriceInput.getText().toString());
        // Quantity 2 at unit price 30 gives a total of 60; losing focus rewrites the quantity as
        // 2.0.
        edit.quantityInput.setText("2");
        edit.quantityInput.getOnFocusChangeListener().onFocusChange(edit.quantityInput, false);
        assertEquals("2.0", edit.quantityInput.getText().toString());
        assertEquals("60.0", edit.totalPriceInput.getText().toString());
        // A total of 90 over quantity 2 gives the unit price of 45 that the save stores.
        edit.totalPriceInput.setText("90");
        edit.saveButton.performClick();
        settle();

        ItemRecord saved = ItemStore.getInstance().itemsForGroup(3, "").get(0);
        assertEquals(2.0, saved.numberOfPieces, 0);
        assertEquals(45.0, saved.unitPrice, 0);
        assertEquals(90.0, saved.accumulatedPrice, 0);
        assertTrue(!saved.purchased && !edit.isAdded());

        // Save & done stores it as bought today by this phone
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("fordo_pref", 0).edit()
                .putString("phonenumber", "+8801711111111").commit();
        ((com.tordevel.FastAdapterRelated.ItemFordoProduct.ViewHolder) row(details, 0)).leftPartOfItem.performClick();
        shadowOf(getMainLooper()).idle();
        ((app.fordo.ui.ProductDetailsDialog) details.getSupportFragmentManager().findFragmentByTag("DialogProductItemDetails")).editButton.performClick();
        shadowOf(getMainLooper()).idle();
        ((app.fordo.ui.EditItemDialog) details.getSupportFragmentManager().findFragmentByTag("DialogEditItem")).saveAndDoneButton.performClick();
        settle();
        // Looked up by uuid rather than by position in the group's list.
        saved = ItemStore.getInstance().itemsForGroup(3, "").stream().filter(item -> item.uuid.equals("a")).findFirst().get();
        assertTrue(saved.purchased);
        assertEquals("+8801711111111", saved.purchasedBy);
        // Compared with ApiClient.getCurrentDate(), so the check holds on whatever day the test
        // runs.
        assertEquals(ApiClient.getCurrentDate(), saved.purchasedDate);
    }

    /** Opens the edit dialog of the list's first item (quantity 1, unit price 20) from its details. */
    private static app.fordo.ui.EditItemDialog editFirstItem(com.tordevel.activities.FordoDetailsActivity details) {
        ((com.tordevel.FastAdapterRelated.ItemFordoProduct.ViewHolder) row(details, 0)).leftPartOfItem.performClick();
        shadowOf(getMainLooper()).idle();
        ((app.fordo.ui.ProductDetailsDialog) details.getSupportFragmentManager().findFragmentByTag("DialogProductItemDetails")).editButton.performClick();
        shadowOf(getMainLooper()).idle();
        return (app.fordo.ui.EditItemDialog) details.getSupportFragmentManager().findFragmentByTag("DialogEditItem");
    }

    @Test
    public void editKeepsInStepAfterAClearedFieldOrALoneDotAndAnEmptyFieldIsNotSaved() {
        com.tordevel.activities.FordoDetailsActivity details = openGroceries();
        app.fordo.ui.EditItemDialog edit = editFirstItem(details);

        // a field typed empty and then filled again still moves the others
        edit.quantityInput.setText("");
        edit.quantityInput.setText("4");
        assertEquals("80.0", edit.totalPriceInput.getText().toString());
        edit.unitPriceInput.setText("");
        edit.unitPriceInput.setText("6");
        assertEquals("24.0", edit.totalPriceInput.getText().toString());
        edit.totalPriceInput.setText("");
        edit.totalPriceInput.setText("12");
        assertEquals("3.0", edit.unitPriceInput.getText().toString());

        // a lone dot left in a field changes nothing
        edit.quantityInput.setText(".");
        edit.quantityInput.getOnFocusChangeListener().onFocusChange(edit.quantityInput, false);
        edit.totalPriceInput.getOnFocusChangeListener().onFocusChange(edit.totalPriceInput, false);
        edit.unitPriceInput.setText(".");
        edit.unitPriceInput.getOnFocusChangeListener().onFocusChange(edit.unitPriceInput, false);
        // The total stays as typed, "12", because no lone dot triggered a new calculation.
        assertEquals("12", edit.totalPriceInput.getText().toString());
        edit.quantityInput.setText("2");
        edit.unitPriceInput.setText("3");
        // Quantity 2 times unit 3 gives a total of 6.0.
        assertEquals("6.0", edit.totalPriceInput.getText().toString());

        // with a field left empty a save keeps the dialog and the stored item
        edit.unitPriceInput.setText("");
        edit.saveButton.performClick();
        settle();
        assertEquals("Quantity and prices must be numbers", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isAdded());
        // The stored unit price is still the original 20.
        assertEquals(20.0, ItemStore.getInstance().itemsForGroup(3, "").get(0).unitPrice, 0);
    }

    @Test
    public void editWorksOnADeviceWritingADecimalComma() {
        java.util.Locale device = java.util.Locale.getDefault();
        // GERMANY writes decimals with a comma; the edit must still compute and show 60.0. The
        // default locale is restored in finally so later tests run under the device's own locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            com.tordevel.activities.FordoDetailsActivity details = openGroceries();
            app.fordo.ui.EditItemDialog edit = editFirstItem(details);
            edit.quantityInput.setText("3");
            assertEquals("60.0", edit.totalPriceInput.getText().toString());
            edit.saveButton.performClick();
            settle();
            assertEquals(60.0, ItemStore.getInstance().itemsForGroup(3, "").get(0).accumulatedPrice, 0);
        } finally {
            java.util.Locale.setDefault(device);
        }
    }

    @Test
    public void theClosedDetailsAndTheClosedListLeaveTheStore() {
        org.robolectric.android.controller.ActivityController<com.tordevel.activities.FordoDetailsActivity> screen = openGroceriesScreen();
        com.tordevel.activities.FordoDetailsActivity details = screen.get();
        ((com.tordevel.FastAdapterRelated.ItemFordoProduct.ViewHolder) row(details, 0)).leftPartOfItem.performClick();
        shadowOf(getMainLooper()).idle();
        app.fordo.ui.ProductDetailsDialog shown = (app.fordo.ui.ProductDetailsDialog) details.getSupportFragmentManager().findFragmentByTag("DialogProductItemDetails");
        shown.backButton.performClick();
        shadowOf(getMainLooper()).idle();
        // Going back from the details dialog must remove it from the store's listeners.
        assertTrue(!ItemStore.getInstance().listeners.contains(shown));

        // a later sync push finds no closed list to ask
        details.onBackPressed();
        // Driving the controller through pause, stop and destroy must unregister the screen and
        // clear the store's syncRequestListener.
        screen.pause().stop().destroy();
        assertTrue(!ItemStore.getInstance().listeners.contains(details));
        assertEquals(null, ItemStore.getInstance().syncRequestListener);
    }
}
