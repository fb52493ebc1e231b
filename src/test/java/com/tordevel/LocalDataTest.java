package com.tordevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.data.tasks.HistoryIdTarget;
import app.data.tasks.ListConsumer;
import app.data.tasks.LoadHistoryByIdTask;
import app.database.ContactGroupDaoImpl;
import app.model.ContactGroup;
import app.model.ContactRecord;
import app.model.FrequentItem;
import app.model.ItemRecord;
import app.model.ProfileRecord;
import app.model.SearchProduct;
import app.model.UserProfile;
import app.net.ApiClient;
import app.sync.ContactStore;
import app.sync.ItemStore;
import app.sync.GroupStore;
import app.sync.NotificationHelper;

import com.tordevel.data.FordoDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The app's local data as FordoApplication opens it: the Room database, the tasks and the stores.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        settle();
        if (FordoDatabase.INSTANCE != null) {
            FordoDatabase.INSTANCE.close();
            FordoDatabase.INSTANCE = null;
        }
        ItemStore.instance = new ItemStore();
        GroupStore.instance = new GroupStore();
        ContactStore.instance = new ContactStore();
        NotificationHelper.instance = new NotificationHelper();
    }

    /** Lets every queued task finish, including those started by a finished task's callback. */
    static void settle() {
        AppRuns.settle();
    }

    /** Room refuses queries on the main thread. */
    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%'"
                + " AND name NOT IN ('room_master_table','android_metadata','room_table_modification_log')", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        Collections.sort(names);
        return names;
    }

    static ItemRecord item(String uuid, String productId, int category, String group) {
        ItemRecord item = new ItemRecord();
        item.uuid = uuid;
        item.productId = productId;
        item.name = "product " + productId;
        item.catId = category;
        item.fordoCatId = category;
        item.sharedGroupId = group;
        item.numberOfPieces = 1;
        item.created = "2026-12-16 10:00:00";
        return item;
    }

    @SafeVarargs
    static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static class Events implements ItemStore.ItemsListener {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onItemsAdded(List<ItemRecord> items) {
            heard.add("added " + items.size());
        }

        @Override
        public void onItemsChanged(List<ItemRecord> items) {
            heard.add("changed " + items.size());
        }

        @Override
        public void onItemsRemoved(List<ItemRecord> items) {
            heard.add("removed " + items.size());
        }
    }

    static List<ItemRecord> storedItems() throws Exception {
        return off(() -> FordoDatabase.getInstance().getChatDao().getAllChatSyncItems());
    }

    @Test
    public void databaseOpensAtVersion18AndMigratesFrom15() throws Exception {
        settle();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("fordo_database.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(18, db.getVersion());
        assertEquals(Arrays.asList("FordoCategory", "FordoChat", "FordoContact", "FordoContactGroup", "FordoItem",
                "FrequentItem", "Notification", "SearchProduct", "SharedId", "TordeVel", "UserProfile"), tables(db));
        db.close();

        // An item stored, then the database taken back to version 15 (no FrequentItem, no Notification).
        ItemStore.getInstance().addItems("token", "g1", list(item("u1", "p1", 1, "g1")));
        settle();
        FordoDatabase.INSTANCE.close();
        FordoDatabase.INSTANCE = null;
        db = SQLiteDatabase.openDatabase(context.getDatabasePath("fordo_database.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DROP TABLE FrequentItem");
        db.execSQL("DROP TABLE Notification");
        db.setVersion(15);
        assertEquals(9, tables(db).size());
        db.close();

        FordoDatabase.init(context);
        ItemStore.instance = new ItemStore();
        ItemStore.getInstance().loadItems();
        settle();
        assertEquals(1, ItemStore.getInstance().items.size());
        assertEquals("u1", ItemStore.getInstance().items.get(0).uuid);
        db = SQLiteDatabase.openDatabase(context.getDatabasePath("fordo_database.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(18, db.getVersion());
        assertEquals(11, tables(db).size());
        db.close();
    }

    @Test
    public void itemStoreAddsUpdatesDeletesAndReplacesItems() throws Exception {
        settle();
        ItemStore store = ItemStore.getInstance();
        Events events = new Events();
        store.listeners.add(events);

        ItemRecord milk = item("u1", "p1", 1, "g1");
        ItemRecord fish = item("u2", "p2", 2, "g1");
        store.addItems("token", "g1", list(milk, fish));
        settle();
        assertEquals(Arrays.asList("added 2"), events.heard);
        assertEquals(2, storedItems().size());
        assertTrue(milk.id > 0 && fish.id > 0 && milk.id != fish.id);
        assertEquals(1, store.countItems(1));
        assertEquals(2, store.countItems(0));
        assertEquals(1, store.itemsForGroup(2, "g1").size());
        assertTrue(store.hasPendingItem("p1", "g1"));

        // purchase: the changed copy replaces the one in the store, matched by uuid
        String today = ApiClient.getCurrentDate();
        ItemRecord bought = item("u1", "p1", 1, "g1");
        bought.id = milk.id;
        bought.purchased = true;
        bought.purchasedDate = today;
        bought.accumulatedPrice = 50;
        store.updateItems("token", "g1", list(bought));
        settle();
        assertEquals(Arrays.asList("added 2", "changed 2"), events.heard);
        assertEquals(50.0, store.totalPurchased(1), 0.001);
        assertEquals(0.0, store.totalPurchased(2), 0.001);
        assertEquals("50.0", store.totalPurchasedOn(today));
        assertEquals("0.0", store.totalPurchasedOn("2000-01-01"));
        assertFalse(store.hasPendingItem("p1", "g1"));
        assertEquals(bought, store.findPurchasedItem("p1"));
        int purchasedRows = 0;
        for (ItemRecord stored : storedItems()) {
            if (stored.purchased) {
                purchasedRows++;
            }
        }
        assertEquals(1, purchasedRows);

        store.deleteItems("token", "g1", list(fish));
        settle();
        assertEquals("removed 1", events.heard.get(2));
        assertEquals(1, store.countItems(0));
        assertEquals(0, store.countItems(2));
        assertEquals(1, storedItems().size());

        // replace-all: only the new list is left, in the store and in the table
        store.replaceItems(list(item("u3", "p3", 3, "g2"), item("u4", "p4", 3, "g2")));
        settle();
        assertEquals("added 2", events.heard.get(3));
        assertEquals(2, store.items.size());
        List<ItemRecord> rows = storedItems();
        assertEquals(2, rows.size());
        assertEquals("u3", rows.get(0).uuid);
        assertEquals(0, store.countItems(1));
        store.deleteItems("token", "g2", list(store.items.get(0)));
        settle();
        assertEquals(1, storedItems().size());
    }

    @Test
    public void frequentItemsCountUpAndTopFiveComeBackPerCategory() throws Exception {
        settle();
        ItemStore store = ItemStore.getInstance();
        store.addItems("token", "g1", list(item("a1", "p1", 1, "g1"), item("a2", "p2", 1, "g1")));
        settle();
        store.addItems("token", "g1", list(item("a3", "p1", 1, "g1"), item("a4", "p3", 2, "g1")));
        settle();
        store.addItems("token", "g1", list(item("a5", "p1", 1, "g1"), item("a6", "p4", 1, "g1"),
                item("a7", "p5", 1, "g1"), item("a8", "p6", 1, "g1"), item("a9", "p7", 1, "g1")));
        settle();

        final List<List<FrequentItem>> loaded = new ArrayList<>();
        ApiClient.loadFrequentItems(1, loaded::add);
        ApiClient.loadFrequentItems(0, loaded::add);
        settle();
        List<FrequentItem> category = loaded.get(0);
        assertEquals(5, category.size());
        assertEquals("p1", category.get(0).productId);
        assertEquals(3, category.get(0).frequency);
        for (FrequentItem frequentItem : category) {
            assertEquals(1, frequentItem.fordoCategoryId);
        }
        assertEquals(5, loaded.get(1).size());

        // search history: kept per category
        SearchProduct rice = new SearchProduct();
        rice.productId = "s1";
        rice.name = "Rice";
        rice.brand = "Rice brand";
        rice.categoryId = 3;
        rice.fordoCategoryId = 3;
        SearchProduct shirt = new SearchProduct();
        shirt.productId = "s2";
        shirt.name = "Shirt";
        shirt.fordoCategoryId = 10;
        final List<Long> ids = new ArrayList<>();
        HistoryIdTarget target = ids::add;
        store.saveProduct(rice, target);
        store.saveProduct(shirt, target);
        settle();
        assertEquals(2, ids.size());
        assertTrue(ids.get(0) > 0);

        final List<List<SearchProduct>> found = new ArrayList<>();
        ListConsumer consumer = found::add;
        new LoadHistoryByIdTask(consumer, 3).execute();
        ApiClient.loadSearchProducts(found::add);
        settle();
        assertEquals(1, found.get(0).size());
        assertEquals("Rice", found.get(0).get(0).name);
        assertEquals("Rice brand", found.get(0).get(0).brand);
        assertEquals(2, found.get(1).size());
    }

    @Test
    public void userProfileIsSavedReadAndUpdated() throws Exception {
        settle();
        final List<Object> results = new ArrayList<>();
        ApiClient.checkProfileExists((app.data.tasks.ExistsCallback) results::add);
        settle();
        assertEquals(false, results.get(0));

        UserProfile profile = new UserProfile();
        profile.profileId = "u-17";
        profile.name = "Rahim";
        profile.email = "rahim@example.com";
        ApiClient.saveProfile(profile, results::add);
        settle();
        long id = (Long) results.get(1);
        assertTrue(id > 0);

        ApiClient.checkProfileExists((app.data.tasks.ExistsCallback) results::add);
        ApiClient.loadProfile((app.data.tasks.ItemCallback) results::add);
        settle();
        assertEquals(true, results.get(2));
        UserProfile read = (UserProfile) results.get(3);
        assertEquals("Rahim", read.name);
        assertEquals(id, read.id);

        read.name = "Rahim Uddin";
        ApiClient.updateUserProfile(read, () -> results.add("updated"));
        settle();
        assertEquals("updated", results.get(4));
        ApiClient.loadProfile((app.data.tasks.ItemCallback) results::add);
        settle();
        UserProfile after = (UserProfile) results.get(5);
        assertNotNull(after);
        assertEquals("Rahim Uddin", after.name);
        assertEquals("rahim@example.com", after.email);
    }

    private static ContactGroup group(String groupId, String name) {
        ContactGroup group = new ContactGroup();
        group.groupId = groupId;
        group.groupName = name;
        group.names = "Ann,Bob";
        group.numbers = "0171,0181";
        return group;
    }

    private static List<String> storedGroupNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (ContactGroup g : off(() -> ((ContactGroupDaoImpl) FordoDatabase.getInstance().getContactDao()).getAllContactGroups())) {
            names.add(g.groupName);
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void groupsContactsAndNotificationsAreKept() throws Exception {
        settle();
        // contact groups
        GroupStore groups = GroupStore.getInstance();
        final List<String> heard = new ArrayList<>();
        groups.listeners.add(new GroupStore.ItemListener() {
            @Override
            public void onItemsLoaded(List<ContactGroup> ids) {
                heard.add("loaded " + ids.size());
            }

            @Override
            public void onItemsChanged(List<ContactGroup> ids) {
                heard.add("changed " + ids.size());
            }
        });
        ContactGroup family = group("s1", "Family");
        groups.addGroup(family);
        settle();
        assertTrue(family.id > 0);
        assertEquals(Arrays.asList("Family"), storedGroupNames());

        groups.replaceGroups(list(group("s2", "Office"), group("s3", "Club")));
        settle();
        assertEquals(Arrays.asList("Club", "Office"), storedGroupNames());
        assertEquals(2, groups.items.size());

        groups.addGroup(group("s5", "Chess club"));
        settle();
        assertEquals(Arrays.asList("Chess club", "Club", "Office"), storedGroupNames());

        groups.deleteGroup(groups.items.get(0));
        settle();
        assertEquals(Arrays.asList("Chess club", "Club"), storedGroupNames());
        groups.addGroups(list(group("s4", "Flat")));
        settle();
        assertEquals(Arrays.asList("Chess club", "Club", "Flat"), storedGroupNames());
        assertEquals(3, groups.items.size());
        assertEquals(Arrays.asList("loaded 1", "changed 0", "loaded 2", "loaded 3", "changed 2", "loaded 3"), heard);

        // contacts
        ContactStore contacts = ContactStore.getInstance();
        final List<Integer> changes = new ArrayList<>();
        contacts.listeners.add(ids -> changes.add(ids.size()));
        ContactRecord ann = new ContactRecord();
        ann.name = "Ann";
        ann.phone = "+8801711";
        ContactRecord bob = new ContactRecord();
        bob.name = "Bob";
        bob.phone = "01811";
        contacts.syncContacts(list(ann, bob));
        settle();
        assertEquals(Arrays.asList(2), changes);
        assertTrue(ann.contactId > 0);
        final List<List<ContactRecord>> filtered = new ArrayList<>();
        contacts.filterContacts(filtered::add);
        ContactStore.instance = new ContactStore();
        ContactStore.getInstance().loadContacts();
        settle();
        assertEquals(2, filtered.get(0).size());
        assertEquals(2, ContactStore.getInstance().contacts.size());
        assertEquals("01811", ContactStore.getInstance().contacts.get(1).phone);

        // notifications
        NotificationHelper helper = NotificationHelper.instance;
        final List<Integer> notified = new ArrayList<>();
        helper.listeners.add(items -> notified.add(items.size()));
        helper.showNotification(context, 9001, "Ann", "hello");
        helper.showNotification(context, 9002, "Added to new group", "Family");
        settle();
        assertEquals(Arrays.asList(1, 2), notified);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).size());
        NotificationHelper.instance = new NotificationHelper();
        NotificationHelper.instance.loadNotifications();
        settle();
        List<ProfileRecord> recent = NotificationHelper.instance.getRecentNotifications();
        assertEquals(2, recent.size());
        assertEquals("Added to new group", recent.get(0).topic);
        assertEquals("Family", recent.get(0).message);
        assertFalse(recent.get(0).seen);
    }
}
