package com.tordevel;

import android.app.Application;

import app.sync.ChatStore;
import app.sync.ContactStore;
import app.sync.ItemStore;
import app.sync.GroupStore;
import app.sync.NotificationHelper;

import com.tordevel.data.FordoDatabase;

/**
 * Opens the database and loads the stores when the app starts, before any screen or service needs
 * them.
 */
public class FordoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FordoDatabase.init(this);
        ItemStore.getInstance().loadItems();
        GroupStore.getInstance().loadItems();
        ContactStore.getInstance().loadContacts();
        ChatStore.getInstance().refreshMessages();
        NotificationHelper.instance.loadNotifications();
    }
}
