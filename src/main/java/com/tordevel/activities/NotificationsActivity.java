/*
 * Lists recent notifications and keeps the list current while the screen exists. onCreate
 * registers the activity with the shared NotificationHelper instance and builds a RecyclerView
 * over a local list. It then fills that list from getRecentNotifications, and each change callback
 * refills it the same way. onDestroy removes the registration, so the helper no longer calls back
 * into a destroyed activity.
 */
package com.tordevel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordevel.R;

import app.fordo.adapters.NotificationAdapter;
import app.model.ProfileRecord;
import app.sync.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends AppCompatActivity implements View.OnClickListener,
                                                                NotificationHelper.NotificationsListener{

    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public List<ProfileRecord> notifications;

    public AppCompatImageView backButton;
    public AppCompatTextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        NotificationHelper.instance.listeners.add(this);

        backButton = findViewById(R.id.btnGoBackToMainActivity);
        emptyText = findViewById(R.id.tvNotificationAvailable);
        backButton.setOnClickListener(this);

        notifications = new ArrayList<>();
        adapter = new NotificationAdapter(this, notifications);
        recyclerView = findViewById(R.id.rvNotifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        refreshNotifications();
    }

    @Override
    public void onDestroy() {
        NotificationHelper.instance.listeners.remove(this);
        super.onDestroy();
    }

    /**
     * Contents are replaced in place rather than by assigning a new list, because the adapter
     * holds this same list object. When the result is empty the adapter is not notified; the list
     * view is hidden and the empty text is shown instead.
     */
    public final void refreshNotifications() {
        notifications.clear();
        notifications.addAll(NotificationHelper.instance.getRecentNotifications());

        if (notifications.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNotificationsChanged(List<ProfileRecord> items) {
        refreshNotifications();
    }


    @Override
    public void onClick(View view) {
        // Only the back button is handled; clicks on any other view id do nothing.
        switch(view.getId()) {
            case R.id.btnGoBackToMainActivity:
                onBackPressed();
                break;
        }
    }

}
