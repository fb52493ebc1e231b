package com.tordevel;

import android.app.Application;

import app.sync.ContactStore;
import app.sync.ItemStore;
import app.sync.ItemStore2;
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
        ItemStore2.getInstance().loadItems();
        ContactStore.getInstance().loadContacts();
        NotificationHelper.instance.loadNotifications();
    }
}
