/*
 * Hosts the main screen: four tab fragments in a non-swipeable pager that opens on the dashboard
 * page, a bottom bar whose icons and floating buttons follow the current page, and a rating
 * prompt. On start it may fetch the current month's items and the user's groups through Retrofit,
 * with each reply going to a callback object that is given this activity. saveItems and saveGroups
 * turn a JSON array body into ItemRecord and ContactGroup objects for ItemStore and GroupStore.
 * The hot-sync flag from the launching intent picks the mode: in hot sync both lists are fetched
 * whenever the network is up and replace the stores. Otherwise each list is fetched only while its
 * loaded flag is false, and the results are added.
 */
package com.tordevel.activities;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.tordevel.R;
import com.tordevel.custom_widgets.CustomizedViewPager;

import app.net.ApiClient;
import app.fordo.adapters.SparseFragmentPagerAdapter;
import app.chat.ChatContactsFragment;
import app.chat.DashboardFragment;
import app.chat.NewsFragment;
import app.chat.ReportsFragment;
import app.fordo.listeners.FirebaseTokenListener;
import app.fordo.listeners.MainActivityReplyCallback;
import app.fordo.listeners.MainActivitySyncCallback;
import app.fordo.listeners.MainDrawerCallback;
import app.fordo.listeners.MainPageChangeListener;
import app.model.ContactGroup;
import app.model.ItemRecord;
import app.net.service.FullLoadService;
import app.net.service.GroupService;
import app.fordo.ui.AllAppsSheet;
import app.sync.AppPreferences;
import app.sync.ChatStore;
import app.sync.GroupStore;
import app.sync.ItemStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    // Declare Variables
    public boolean hotSyncFlag;
    /**
     * Holds the token and the two loaded flags read at start. saveItems and saveGroups set a flag
     * both on this object and through its editor, so memory and storage agree.
     */
    public AppPreferences appPreferences;

    public SparseFragmentPagerAdapter pagerAdapter;
    public CustomizedViewPager viewPager;

    public AppCompatImageView newsIcon;
    public AppCompatImageView reportsIcon;
    public AppCompatImageView homeIcon;
    public AppCompatImageView chatIcon;
    public AppCompatImageView newChatIndicator;
    public AppCompatImageView applicationsIcon;

    public FloatingActionButton newsFab;
    public FloatingActionButton reportsFab;
    public FloatingActionButton homeFab;
    public FloatingActionButton chatFab;

    public List<Fragment> pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appPreferences = new AppPreferences(this);

        // Hot sync stays off unless the launching intent sets this extra to true.
        hotSyncFlag = getIntent().getBooleanExtra("shouldhotsyncflag", false);
        setHotSyncFlag(hotSyncFlag);

        // Configure the rating dialog and count this launch
        hotchemi.android.rate.AppRate appRate = hotchemi.android.rate.AppRate.with(this);
        appRate.setInstallDays(1);
        appRate.setLaunchTimes(3);
        appRate.setRemindInterval(2);
        appRate.setShowLaterButton(true);
        appRate.setDebug(false);
        appRate.setOnClickButtonListener(new MainDrawerCallback(this));
        appRate.monitor();
        hotchemi.android.rate.AppRate.showRateDialogIfMeetsConditions(this);
        // The dialog is shown in debug mode. It is also shown when the agree flag (true by
        // default) is set, the stored launch count is at least the launch times set above, and
        // both date checks pass. The count read here already includes this launch.

        pages = new ArrayList<>();

        // The order fixes the page indexes used by onClick and updateNavigation: 0 news, 1
        // reports, 2 dashboard, 3 chat contacts.
        pages.add(new NewsFragment());
        pages.add(new ReportsFragment());
        pages.add(new DashboardFragment());
        pages.add(new ChatContactsFragment());

        String token = appPreferences.token;
        // The token listener is registered only when an instance id was stored before, and it is
        // built with the current auth token.
        if (appPreferences.fcmInstanceId != null) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new FirebaseTokenListener(this, token));
        }

        // On a normal start, each list is fetched only while its loaded flag is still false and
        // the network is up. Once a save sets the flag, onCreate stops fetching that list.
        if(!isHotSync()) {
            if (!appPreferences.itemsLoaded) {
                if (ApiClient.isNetworkAvailable(this)) {
                    fetchMonthlyItems();
                }
            }

            if (!appPreferences.groupsLoaded) {
                if (ApiClient.isNetworkAvailable(this)) {
                    fetchGroups();
                }
            }
        }else {
            // In hot sync, both lists are fetched whenever the network is up, whatever the loaded
            // flags say.
            if (ApiClient.isNetworkAvailable(this)) {
                fetchMonthlyItems();
            }

            if (ApiClient.isNetworkAvailable(this)) {
                fetchGroups();
            }
        }

        pagerAdapter = new MainPagerAdapter(pages, getSupportFragmentManager());
        viewPager = findViewById(R.id.mViewPager);
        viewPager.setAdapter(pagerAdapter);
        //We want to disable swiping on this pager
        viewPager.setPagingEnabled(false);
        // Keeps pages within two positions of the current one alive. From the start page 2, that
        // covers pages 0, 1 and 3, so all four stay loaded. From page 0, the chat page is three
        // away and may be destroyed.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        newChatIndicator = findViewById(R.id.indicatorNewChatAvailable);
        newsIcon = findViewById(R.id.btnNews);
        reportsIcon = findViewById(R.id.btnReports);
        homeIcon = findViewById(R.id.btnFordo);
        chatIcon = findViewById(R.id.btnChat);
        applicationsIcon = findViewById(R.id.btnApplications);

        // Initializing Floating ActionButtons
        newsFab = findViewById(R.id.btnNewsView);
        reportsFab = findViewById(R.id.btnReportsView);
        homeFab = findViewById(R.id.btnMainFordoView);
        chatFab = findViewById(R.id.btnChatView);

        // Registering click listeners on this activity
        newsIcon.setOnClickListener(this);
        reportsIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        chatIcon.setOnClickListener(this);
        applicationsIcon.setOnClickListener(this);

        // Opens on the dashboard and sets the bar directly, so it matches page 2 without relying
        // on the page-change listener.
        viewPager.setCurrentItem(2);
        updateNavigation(2);

    }

    public final void fetchGroups() {
        String token = appPreferences.token;

        // The call is asynchronous and returns at once; the reply is handled later by
        // MainActivitySyncCallback, which is given this activity.
        ApiClient.getRetrofit().create(GroupService.class).getMyGroups(token).enqueue(new MainActivitySyncCallback(this));
    }

    public final void fetchMonthlyItems() {
        String token = appPreferences.token;


        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added: in March, MONTH is 2 and the request
        // sends the year with "3".
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        ApiClient.getRetrofit().create(FullLoadService.class).getFullLoad(token, String.valueOf(currentYear), String.valueOf(currentMonth)).enqueue(new MainActivityReplyCallback(this));
    }

    /**
     * In each case the current page's FAB is shown, the others are hidden, and the current page's
     * icon is hidden. Cases 0-2 break out of the switch and show chatIcon after it. Case 3 returns
     * early to keep chatIcon hidden, and any other position changes nothing.
     */
    public final void updateNavigation(int pagePosition) {

        switch (pagePosition) {
            case 0:
                newsFab.show();
                reportsFab.hide();
                homeFab.hide();
                chatFab.hide();
                newChatIndicator.setVisibility(View.GONE);
                newsIcon.setVisibility(View.INVISIBLE);
                reportsIcon.setVisibility(View.VISIBLE);
                homeIcon.setVisibility(View.VISIBLE);
                break;

            case 1:
                newsFab.hide();
                reportsFab.show();
                homeFab.hide();
                chatFab.hide();
                newChatIndicator.setVisibility(View.GONE);
                newsIcon.setVisibility(View.VISIBLE);
                reportsIcon.setVisibility(View.INVISIBLE);
                homeIcon.setVisibility(View.VISIBLE);
                break;

            case 2:
                newsFab.hide();
                reportsFab.hide();
                homeFab.show();
                chatFab.hide();
                newChatIndicator.setVisibility(View.GONE);
                newsIcon.setVisibility(View.VISIBLE);
                reportsIcon.setVisibility(View.VISIBLE);
                homeIcon.setVisibility(View.INVISIBLE);
                break;

            case 3:
                newsFab.hide();
                reportsFab.hide();
                homeFab.hide();
                chatFab.show();
                boolean unreadChat = false;
                ChatStore chatStore = ChatStore.getInstance();
                // Scans the shared chat store and stops at the first unread message; an empty list
                // leaves the indicator hidden.
                for (int i = 0; i < chatStore.messages.size(); i++) {
                    if (!chatStore.messages.get(i).read) {
                        unreadChat = true;
                        break;
                    }
                }
                if (unreadChat) {
                    newChatIndicator.setVisibility(View.VISIBLE);
                } else {
                    newChatIndicator.setVisibility(View.GONE);
                }
                newsIcon.setVisibility(View.VISIBLE);
                reportsIcon.setVisibility(View.VISIBLE);
                homeIcon.setVisibility(View.VISIBLE);
                chatIcon.setVisibility(View.INVISIBLE);
                return;

            default:
                return;

        }

        chatIcon.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNews:
                viewPager.setCurrentItem(0);
                updateNavigation(0);
                break;

            case R.id.btnReports:
                viewPager.setCurrentItem(1);
                updateNavigation(1);
                break;

            case R.id.btnFordo:
                viewPager.setCurrentItem(2);
                updateNavigation(2);
                break;

            case R.id.btnChat:
                // This button never opens the chat page; it only shows a short notice.
                Toast.makeText(this, "This feature is not available yet!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.btnApplications:
                // Show the bottom sheet through a fragment transaction
                DialogFragment allAppsSheet = new AllAppsSheet();
                FragmentManager fragmentManager = getSupportFragmentManager();
                // A new sheet is created on each click and added to the fragment manager under
                // this tag.
                allAppsSheet.show(fragmentManager, "BottomSheetAllFordoApps");
                break;

            default:

        }
    }

    /**
     * Only stores the flag; fetches that onCreate already started are not affected.
     */
    public void setHotSyncFlag(boolean status) {
        hotSyncFlag = status;
    }

    public boolean isHotSync() {
        return this.hotSyncFlag;
    }

    /**
     * Parses the reply body as a JSON array of item objects and hands the items to the store only
     * after every entry has parsed.
     */
    public final void saveItems(String responseBody) {
        List<ItemRecord> itemsToSave = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(responseBody);

            // An empty array in hot sync empties the store by replacing it with an empty list. On
            // a normal load nothing is stored and itemsLoaded stays false, so the next launch asks
            // again.
            if (jsonArray.length() == 0) {
                if(isHotSync()) {
                    ItemStore.getInstance().replaceItems(itemsToSave);
                }
                return;
            }

            int index = 0;
            while (index < jsonArray.length()) {

                JSONObject json = jsonArray.getJSONObject(index);

                // Every key read here with getString, getInt, getDouble or getBoolean is required;
                // a missing one throws and sends control to the catch below.
                String id = json.getString("id");
                int catid = json.getInt("fordocatid");
                String pid = json.getString("pid");
                String shared_group_id = json.getString("shared_group_id");
                String ownBy = json.getString("own_by");
                String name = json.getString("name");
                String image = json.getString("image");
                double accumulated_price = json.getDouble("accumulated_price");
                double number_of_pieces = json.getDouble("number_of_pieces");
                double unit_price = json.getDouble("unit_price");
                String weight_unit = json.getString("weight_unit");
                String weight = json.getString("weight");
                String note = json.getString("note");
                boolean unknown = json.getBoolean("is_unknown");
                boolean purchased = json.getBoolean("purchased");
                String lastModifiedBy = json.getString("last_modified_by");
                String modified = json.getString("modified");
                String created = json.getString("created");

                String purchased_by = "";
                String purchased_date = "";

                // The purchase fields are read only for purchased items, so entries that are not
                // purchased may omit them and keep empty strings.
                if (purchased) {
                    purchased_by = json.getString("purchased_by");
                    purchased_date = json.getString("purchased_date");
                }

                ItemRecord item = new ItemRecord();

                item.uuid = id;
                item.catId = catid;
                item.productId = pid;
                item.sharedGroupId = shared_group_id;
                item.ownerId = ownBy;
                item.name = name;
                item.image = image;
                item.accumulatedPrice = accumulated_price;
                item.numberOfPieces = number_of_pieces;
                item.unitPrice = unit_price;
                item.weightUnit = weight_unit;
                item.weight = weight;
                item.note = note;
                item.purchased = purchased;
                item.purchasedBy = purchased_by;
                item.purchasedDate = purchased_date;
                item.modifiedBy = lastModifiedBy;
                item.modified = modified;
                item.created = created;
                item.synced = true;
                item.unknown = unknown;

                itemsToSave.add(item);

                index++;


            }
        } catch (JSONException e) {
            // A malformed body, or an entry missing any required key, ends parsing here. Items
            // read before the bad entry are dropped too, nothing is stored and, as for an empty
            // array, itemsLoaded stays false, so the next normal launch fetches again.
            e.printStackTrace();
            return;
        }

            // A normal load inserts into the store and records itemsLoaded in memory and in
            // preferences under the same key, so onCreate skips this fetch while the flag stays
            // true. Hot sync instead replaces the whole store with this month's list.
            if (!isHotSync()) {
                ItemStore.getInstance().insertItems(itemsToSave);
                appPreferences.itemsLoaded = true;
                appPreferences.editor.putBoolean("fordoitemsloaded", true);
                appPreferences.editor.commit();
            } else {
                ItemStore.getInstance().replaceItems(itemsToSave);
            }
    }

    /**
     * Follows the same pattern as saveItems, for groups: parsing is all or nothing, hot sync
     * replaces the store, and a normal load adds to it and sets groupsLoaded.
     */
    public final void saveGroups(String responseBody) {
        List<ContactGroup> groups = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(responseBody);

            // As with items, an empty array clears the store only in hot sync; a normal load
            // leaves groupsLoaded false.
            if (jsonArray.length() == 0) {
                if(isHotSync()) {
                    GroupStore.getInstance().replaceGroups(groups);
                }
                return;
            }
            int index = 0;
            while (index < jsonArray.length()) {

                JSONObject json = jsonArray.getJSONObject(index);

                String id = json.getString("id");
                String name = json.getString("name");
                String ownerPhone = json.getString("owner_phone");
                String strMembers = json.getString("members");

                // split drops trailing empty strings, so "a,b," gives two members and rejoins as
                // "a,b". An empty members string gives one empty member and rejoins as an empty
                // string.
                String members[] = strMembers.split(",");

                String contactIDs = "";
                String members_names = "";

                // Rejoins the members with commas. Both strings receive the same member values, so
                // names ends up holding the same text as numbers.
                for (int i = 0; i < members.length; i++) {

                    contactIDs += members[i];
                    members_names += members[i];

                    if (i < members.length - 1) {
                        contactIDs += ",";
                        members_names += ",";
                    }

                }

                ContactGroup group = new ContactGroup();

                group.groupId = id;
                group.groupName = name;
                group.ownerNumber = ownerPhone;
                group.numbers = contactIDs;
                group.names = members_names;
                // The creation time is the local time of this save, not a value taken from the
                // reply.
                group.created = ApiClient.getCurrentDateTime();

                groups.add(group);

                index++;

            }
        } catch (JSONException e) {
            // As with items, a parse failure drops the groups read so far and, on a normal load,
            // leaves groupsLoaded false.
            e.printStackTrace();
            return;
        }
        if (!isHotSync()) {
            GroupStore.getInstance().addGroups(groups);
            appPreferences.groupsLoaded = true;
            appPreferences.editor.putBoolean("fordogroupsloaded", true);
            appPreferences.editor.commit();
        } else {
            GroupStore.getInstance().replaceGroups(groups);
        }
    }

    /**
     * Static forwarders for the reply callback classes, which are constructed with this activity.
     */
    public static void saveItems(MainActivity activity, String responseBody) {
        activity.saveItems(responseBody);
    }

    public static void saveGroups(MainActivity activity, String responseBody) {
        activity.saveGroups(responseBody);
    }

    /**
     * Returns the activity's own preferences object, so flag changes made through it are seen here
     * as well.
     */
    public static AppPreferences getAppPreferences(MainActivity activity) {
        return activity.appPreferences;
    }

    /**
     * Returns the fragment objects from the list it was given, so the count is four and getItem(2)
     * is always the same dashboard instance.
     */
    public static class MainPagerAdapter extends SparseFragmentPagerAdapter {
        public List<Fragment> pages;

        public MainPagerAdapter(List<Fragment> pages, FragmentManager fm) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }
}
