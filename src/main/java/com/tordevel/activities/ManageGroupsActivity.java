/*
 * Shows the group store's groups and keeps them current. The activity registers as a store
 * listener in onCreate and copies the store's present items at once. On each load or change it
 * copies them again and toggles between the list and the empty note. The create button opens
 * CreateGroupDialog with a GroupMembersCallback. submitGroup posts a group as JSON with the
 * session token, and GroupCreateCallback receives the reply when Retrofit delivers it.
 */
package com.tordevel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordevel.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.fordo.adapters.ContactGroupAdapter;
import app.fordo.listeners.GroupCreateCallback;
import app.fordo.listeners.GroupMembersCallback;
import app.fordo.ui.CreateGroupDialog;
import app.model.ContactGroup;
import app.net.ApiClient;
import app.net.service.GroupService;
import app.sync.AppPreferences;
import app.sync.GroupStore;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The stored contact groups, or a note that there are none; a new group is made in
 * CreateGroupDialog, sent to the server and stored.
 */
public class ManageGroupsActivity extends AppCompatActivity implements View.OnClickListener, GroupStore.ItemListener {

    /**
     * Read by submitGroup for the token and handed out by getSession.
     */
    public AppPreferences session;
    /**
     * The adapter's backing list; only onItemsChanged writes it, replacing its contents with the
     * store's items.
     */
    public final List<ContactGroup> groups = new ArrayList<>();
    public ContactGroupAdapter adapter;
    public RecyclerView groupsList;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_groups);
        session = new AppPreferences(this);
        findViewById(R.id.btnBackFromGroups).setOnClickListener(this);
        findViewById(R.id.btnCreateGroup).setOnClickListener(this);
        emptyView = findViewById(R.id.tvNoGroups);
        groupsList = findViewById(R.id.rvContactGroups);
        groupsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactGroupAdapter(this, groups);
        groupsList.setAdapter(adapter);

        GroupStore store = GroupStore.getInstance();
        // Registered before the first copy, so a change after this point is not missed; onDestroy
        // removes it again.
        store.listeners.add(this);
        // The store's present items are shown at once, without waiting for a load or change event.
        onItemsChanged(store.items);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the store from calling back into this destroyed activity's views and
        // from holding it in its listener list.
        GroupStore.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBackFromGroups:
                onBackPressed();
                break;
            case R.id.btnCreateGroup:
                // A new dialog per click reports back through GroupMembersCallback; the tag names
                // it in the fragment manager.
                CreateGroupDialog dialog = new CreateGroupDialog();
                dialog.listener = new GroupMembersCallback(this);
                dialog.show(getSupportFragmentManager(), "CreateGroupDialog");
                break;
        }
    }

    @Override
    public void onItemsLoaded(List<ContactGroup> items) {
        // A load and a change are shown the same way.
        onItemsChanged(items);
    }

    @Override
    public void onItemsChanged(List<ContactGroup> items) {
        // The items are copied rather than kept, so later edits to the store's list reach the
        // screen only through another callback.
        groups.clear();
        groups.addAll(items);
        adapter.notifyDataSetChanged();
        // Passes whether the copy has groups: an empty store list hides the list and shows the
        // note.
        refreshEmptyState(this, !groups.isEmpty());
    }

    public static AppPreferences getSession(ManageGroupsActivity activity) {
        return activity.session;
    }

    /**
     * Shows the list when there are groups, else the empty note.
     */
    public static void refreshEmptyState(ManageGroupsActivity activity, boolean hasGroups) {
        activity.groupsList.setVisibility(hasGroups ? View.VISIBLE : View.GONE);
        activity.emptyView.setVisibility(hasGroups ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the new group to the server; its reply stores it under the server's id.
     */
    public static void submitGroup(ManageGroupsActivity activity, String name, String creator, String memberNames, String memberPhones) {
        // All four values are sent as strings; memberNames and memberPhones are each one string,
        // not a JSON array.
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("owner_number", creator);
            body.put("names", memberNames);
            body.put("members", memberPhones);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A service proxy is created from ApiClient's Retrofit on each call.
        GroupService service = ApiClient.getRetrofit().create(GroupService.class);
        // The session token goes first. enqueue returns at once and runs the request in the
        // background, and the callback is given the values as sent so it holds them when the reply
        // arrives.
        service.getGroup(activity.session.token, RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .enqueue(new GroupCreateCallback(activity, name, memberNames, creator, memberPhones));
    }
}
