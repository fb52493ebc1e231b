/*
 * Robolectric tests that start MainActivity against a local REST server created fresh for each
 * test, and check what the screen and its background loads do. Setup puts one user on the server
 * and commits a matching token and phone number into the app's preferences. Teardown drains queued
 * tasks, clears the server property, stops the server and resets the app, in that order. Item and
 * group loads run off the main thread, so most checks go through waitFor, which keeps calling
 * AppRuns.settle until a condition holds. The preference flags fordoitemsloaded and
 * fordogroupsloaded decide whether a start fetches again.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.JsonObject;
import com.tordevel.activities.LoginActivity;
import com.tordevel.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat.NewsFragment;
import app.model.ContactGroup;
import app.model.ItemRecord;
import app.net.ApiClient;
import app.sync.ItemStore;
import app.sync.GroupStore;
import standin.RestServer;

/** MainActivity against the server stand-in: pages, first and later loads, hot sync, FCM token, rating. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private RestServer server;
    /**
     * The same object is put into server.users, and the FCM test reads fcm_token from it, so that
     * test relies on the server writing into this stored instance.
     */
    private JsonObject user;

    @Before
    public void startServer() throws Exception {
        server = RestServer.start();
        // The property must be set before any activity is built, since ApiClient takes the server
        // address from it.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        user = new JsonObject();
        user.addProperty("uuid", "u1");
        user.addProperty("phone", "01711111111");
        user.addProperty("token", "t1");
        server.users.put("u1", user);
        // The token "t1" matches the server user's token, which is what lets requests succeed;
        // commit() writes synchronously so the activity built next sees the values.
        prefs().edit().putString("token", "t1").putString("phonenumber", "01711111111").commit();
        AppRuns.afterSplashAndLogin();
    }

    @After
    public void stopServer() throws Exception {
        // Tasks still queued would otherwise run against the next test's database.
        AppRuns.settle();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        // Stopped only after settle and after the property is cleared, so no queued task still
        // reaches this server.
        server.stop();
        AppRuns.resetApp();
    }

    private static SharedPreferences prefs() {
        // Same file name and mode the app uses, so the test reads and seeds the values the
        // activity sees.
        return RuntimeEnvironment.getApplication().getSharedPreferences("fordo_pref", Context.MODE_PRIVATE);
    }

    /** Runs the main looper and queued tasks until the condition holds (or about 5 s pass). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of settle plus a 5 ms sleep, about 5 s; a condition that already
        // holds costs no round.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            AppRuns.settle();
            Thread.sleep(5);
        }
        // Checked once more after the loop so a timeout fails the test instead of passing
        // silently.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Builds one complete server item row; tests make a row invalid by removing a field
     * afterwards. The created date decides whether a first load keeps the item: a row from now()
     * is stored, one dated 2001 is not.
     */
    private JsonObject item(String id, int category, String created) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("fordocatid", category);
        item.addProperty("pid", "p-" + id);
        item.addProperty("shared_group_id", "g1");
        item.addProperty("own_by", "u1");
        item.addProperty("name", "Rice " + id);
        item.addProperty("image", "");
        item.addProperty("accumulated_price", 120.0);
        item.addProperty("number_of_pieces", 2.0);
        item.addProperty("unit_price", 60.0);
        item.addProperty("weight_unit", "kg");
        item.addProperty("weight", "1");
        item.addProperty("note", "");
        item.addProperty("is_unknown", false);
        item.addProperty("purchased", false);
        item.addProperty("last_modified_by", "u1");
        item.addProperty("modified", created);
        item.addProperty("created", created);
        return item;
    }

    private static String now() {
        // Same layout as the fixed dates passed to item(), with Locale.US so digits and separators
        // do not depend on the device locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private void addGroup(String id, String name, String members) {
        JsonObject group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("name", name);
        group.addProperty("owner_phone", "01711111111");
        // members is a comma-separated string of phone numbers, stored as given.
        group.addProperty("members", members);
        server.groups.put(id, group);
    }

    private static List<String> uuids() {
        List<String> ids = new ArrayList<>();
        // Reads the store's live list, so the result reflects whatever background loads have
        // finished so far.
        for (ItemRecord record : ItemStore.getInstance().items) ids.add(record.uuid);
        return ids;
    }

    private int requests(String path) {
        int count = 0;
        // server.received is copied before iterating because server threads may append while the
        // count runs; a request counts when its text contains path anywhere.
        for (String request : new ArrayList<>(server.received)) if (request.contains(path)) count++;
        return count;
    }

    @Test
    public void opensOnTheDashboardAndTheIconsSwitchPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the pager and the fab show/hide calls finish before they are
        // checked.
        shadowOf(getMainLooper()).idle();
        // Page 2 is the dashboard; the icon of the current page is INVISIBLE while the others are
        // visible.
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.homeFab.isOrWillBeShown());
        assertTrue(main.newsFab.isOrWillBeHidden());
        assertEquals(View.INVISIBLE, main.homeIcon.getVisibility());
        assertTrue(main.pagerAdapter.getItem(0) instanceof NewsFragment);

        main.newsIcon.performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.newsFab.isOrWillBeShown());
        assertTrue(main.homeFab.isOrWillBeHidden());
        assertEquals(View.INVISIBLE, main.newsIcon.getVisibility());
        assertEquals(View.VISIBLE, main.homeIcon.getVisibility());

        main.reportsIcon.performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.reportsFab.isOrWillBeShown());
        assertTrue(main.newsFab.isOrWillBeHidden());
        assertEquals(View.INVISIBLE, main.reportsIcon.getVisibility());
        assertEquals(View.VISIBLE, main.newsIcon.getVisibility());

        main.chatIcon.performClick();
        // The chat icon only shows a toast; the pager stays on page 1.
        assertEquals("This feature is not available yet!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, main.viewPager.getCurrentItem());

        main.homeIcon.performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.chatIcon.getVisibility());

        main.applicationsIcon.performClick();
        // The bottom sheet is added through a fragment transaction, so it exists only after the
        // looper runs.
        shadowOf(getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("BottomSheetAllFordoApps"));
    }

    @Test
    public void firstStartLoadsTheMonthsItemsAndGroupsOnceAndAHotSyncReplacesThem() throws Exception {
        server.items.put("i1", item("i1", 3, now()));
        // An item dated 2001 is on the server but must not be stored: the assertion that follows
        // expects only i1.
        server.items.put("old", item("old", 3, "2001-01-05 10:00:00"));
        // The trailing comma in members is dropped when stored, as the group assertion shows.
        addGroup("g1", "Home", "01711111112,01711111113,");

        Robolectric.buildActivity(MainActivity.class).setup();
        // Both flags must be set before the stores are checked, since they are written once the
        // replies are stored.
        waitFor(() -> prefs().getBoolean("fordoitemsloaded", false) && prefs().getBoolean("fordogroupsloaded", false));
        waitFor(() -> uuids().contains("i1") && GroupStore.getInstance().items.size() == 1);
        assertEquals(1, uuids().size());
        ItemRecord stored = ItemStore.getInstance().items.get(0);
        assertEquals(3, stored.catId);
        assertEquals("p-i1", stored.productId);
        assertEquals("u1", stored.ownerId);
        // Items that come from the server are stored already marked as synced.
        assertTrue(stored.synced);
        ContactGroup group = GroupStore.getInstance().items.get(0);
        assertEquals("g1", group.groupId);
        assertEquals("Home", group.groupName);
        assertEquals("01711111112,01711111113", group.numbers);

        // Stored: a fresh store reads them back from the database.
        ItemStore.instance = new ItemStore();
        // loadItems on a new store reads from the database, so finding i1 proves it was written
        // there and not only kept in memory.
        ItemStore.getInstance().loadItems();
        waitFor(() -> uuids().contains("i1"));

        // A later normal start fetches nothing.
        server.received.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRuns.settle();
        // Settle, a 200 ms pause and a second settle give any background fetch time to reach the
        // server before the count is asserted to be zero.
        Thread.sleep(200);
        AppRuns.settle();
        assertEquals(0, requests("fullload") + requests("mygroups"));

        // A hot sync fetches both again and replaces what is stored.
        server.items.remove("i1");
        server.items.put("i2", item("i2", 5, now()));
        server.groups.clear();
        addGroup("g2", "Office", "01711111114");
        // The shouldhotsyncflag extra makes this start fetch both lists again even though both
        // loaded flags are set.
        Intent hot = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("shouldhotsyncflag", true);
        Robolectric.buildActivity(MainActivity.class, hot).setup();
        // i1 must be gone, so a hot sync replaces the stored items instead of merging them.
        waitFor(() -> uuids().contains("i2") && !uuids().contains("i1"));
        waitFor(() -> GroupStore.getInstance().items.size() == 1 && GroupStore.getInstance().items.get(0).groupId.equals("g2"));
        assertEquals(1, requests("fullload"));
        assertEquals(1, requests("mygroups"));
    }

    @Test
    public void anEmptyOrBrokenReplyStoresNothingAndTheNextStartFetchesAgain() throws Exception {
        // With an empty server both replies are empty: each list is requested once and neither
        // flag is set.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> requests("fullload") == 1 && requests("mygroups") == 1);
        Thread.sleep(200);
        AppRuns.settle();
        assertFalse(prefs().getBoolean("fordoitemsloaded", false));
        assertFalse(prefs().getBoolean("fordogroupsloaded", false));

        server.items.put("i1", item("i1", 2, now()));
        JsonObject broken = item("i2", 2, now());
        // Removing note makes this row incomplete; the whole reply is then rejected, as the later
        // assertions show.
        broken.remove("note");
        server.items.put("i2", broken);
        server.items.put("i3", item("i3", 2, now()));
        addGroup("g1", "Home", "01711111112");
        addGroup("g2", "Office", "01711111113");
        // A group without members is treated the same way.
        server.groups.get("g2").remove("members");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> requests("fullload") == 2 && requests("mygroups") == 2);
        Thread.sleep(200);
        AppRuns.settle();
        assertFalse(prefs().getBoolean("fordoitemsloaded", false));
        assertFalse(prefs().getBoolean("fordogroupsloaded", false));
        // Nothing is stored, not even the valid i1, i3 and g1, so a reply is stored whole or not
        // at all.
        assertTrue(uuids().isEmpty());
        assertTrue(GroupStore.getInstance().items.isEmpty());

        server.items.put("i2", item("i2", 2, now()));
        // Both rows are complete again, so the third start stores all three items and both groups
        // and sets both flags.
        addGroup("g2", "Office", "01711111113");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> prefs().getBoolean("fordoitemsloaded", false) && prefs().getBoolean("fordogroupsloaded", false));
        waitFor(() -> uuids().size() == 3 && GroupStore.getInstance().items.size() == 2);
    }

    @Test
    public void anErrorReplyLeavesTheFlagsSoTheNextStartFetchesAgain() throws Exception {
        // A server setting with a path the server does not know: every request is answered 404.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url() + "api/");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The requests still show up in server.received even though each one is answered 404.
        waitFor(() -> requests("fullload") == 1 && requests("mygroups") == 1);
        Thread.sleep(200);
        AppRuns.settle();
        assertFalse(prefs().getBoolean("fordoitemsloaded", false));
        assertFalse(prefs().getBoolean("fordogroupsloaded", false));
    }

    @Test
    public void theFcmTokenGoesUpWithTheUsersTokenAndAnExpiredSessionReturnsToLogin() throws Exception {
        // A known old value, so the wait below can tell when the preference holds the token that
        // was actually uploaded.
        prefs().edit().putString("fcminstanceid", "old").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the server has stored an FCM token on the user, proving the upload was sent
        // with the user's token.
        waitFor(() -> user.has("fcm_token"));
        String uploaded = user.get("fcm_token").getAsString();
        waitFor(() -> uploaded.equals(prefs().getString("fcminstanceid", null)));

        // This token no longer matches the server user's "t1", so the next start's requests are
        // rejected and the expired-session dialog appears.
        prefs().edit().putString("token", "expired").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is the support library AlertDialog, not the framework one, so the instanceof
        // check names the support class.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog expired = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default true makes the check fail if the key was never written: the app must store
        // false explicitly.
        assertFalse(prefs().getBoolean("userlogstatus", true));
    }

    @Test
    public void dashboardShowsEachCategoryWithItsCountAndTotalAndOpensItsScreens() throws Exception {
        List<ItemRecord> stored = new ArrayList<>();
        String today = now();
        // Each row is uuid, category, purchased, price. Category 3 holds a (100, bought), b (50,
        // bought) and c (70, not bought); category 5 holds d (20, bought).
        for (String[] row : new String[][]{{"a", "3", "true", "100"}, {"b", "3", "true", "50"}, {"c", "3", "false", "70"}, {"d", "5", "true", "20"}}) {
            ItemRecord record = new ItemRecord();
            record.uuid = row[0];
            record.catId = Integer.parseInt(row[1]);
            record.purchased = Boolean.parseBoolean(row[2]);
            record.accumulatedPrice = Double.parseDouble(row[3]);
            record.purchasedDate = today;
            record.sharedGroupId = "empty";
            stored.add(record);
        }
        ItemStore.getInstance().insertItems(stored);
        waitFor(() -> ItemStore.getInstance().items.size() == 4);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.chat.DashboardFragment dashboard = (app.chat.DashboardFragment) main.pagerAdapter.getItem(2);
        // The adapter is set up asynchronously; 12 rows are expected once it exists.
        waitFor(() -> dashboard.fordoAdapter != null && dashboard.fordoAdapter.getItemCount() == 12);
        android.support.v7.widget.RecyclerView grid = dashboard.getView().findViewById(R.id.rvFordoItems);
        grid.measure(0, 0);
        // Laying out 1080 by 5000 gives every row a view holder; findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        grid.layout(0, 0, 1080, 5000);
        View groceries = grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Groceries", text(groceries, R.id.fordoTitle));
        assertEquals("3", text(groceries, R.id.fordoUnhandledItems));
        // The count 3 includes the unbought c, but the total is only the bought ones: 100 + 50 =
        // 150.
        assertEquals("150 Tk", text(groceries, R.id.fordoExpense));
        View all = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4", text(all, R.id.fordoUnhandledItems));
        // Position 0 sums every category: 4 items, and bought totals 100 + 50 + 20 = 170.
        assertEquals("170 Tk", text(all, R.id.fordoExpense));

        groceries.findViewById(R.id.fordoListItemView).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(com.tordevel.activities.FordoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("FORDO_CATEGORY_ID", -1));

        // The colour indicator opens the edit dialog on a default item of that category; saving adds it and opens the list.
        groceries.findViewById(R.id.fordoIndicatorColor).performClick();
        shadowOf(getMainLooper()).idle();
        app.fordo.ui.EditItemDialog edit = (app.fordo.ui.EditItemDialog) dashboard.getFragmentManager().findFragmentByTag("DialogEditItem");
        assertEquals("Groceries", edit.item.name);
        assertEquals(3, edit.item.catId);
        // The owner of a new item is the phone number from preferences, not the user's uuid u1.
        assertEquals("01711111111", edit.item.ownerId);
        edit.saveButton.performClick();
        // Saving inserts the item into the store, so the count goes from 4 to 5.
        waitFor(() -> ItemStore.getInstance().items.size() == 5);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(3, list.getIntExtra("FORDO_CATEGORY_ID", -1));

        View dashboardView = dashboard.getView();
        dashboardView.findViewById(R.id.btnNotifications).performClick();
        assertEquals(com.tordevel.activities.NotificationsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dashboardView.findViewById(R.id.btnHelp).performClick();
        assertEquals(com.tordevel.activities.HelpActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dashboardView.findViewById(R.id.btnUserProfile).performClick();
        // The profile screen is started for a result, so it is read from the for-result queue.
        org.robolectric.shadows.ShadowActivity.IntentForResult profile = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.tordevel.activities.TordeVelActivity.class.getName(), profile.intent.getComponent().getClassName());
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRatingDialogShowsAfterTheSetLaunchesAndDays() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first start alone does not show the rating dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
        // Moves the install date back two days (2 × 24 × 60 × 60 × 1000 = 172,800,000 ms) and
        // records two launches; with these values the next start shows the dialog.
        rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000)
                .putInt("android_rate_launch_times", 2).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
