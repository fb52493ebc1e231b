/*
 * Keeps the in-memory contact list and its change listeners. The list is filled from the server
 * through ApiClient, and new contacts are written through InsertListTask, whose callback appends
 * them and notifies the listeners. Both lists are null until loadContacts runs.
 */
package app.sync;

import app.net.ApiClient;
import app.data.tasks.InsertListTask;
import app.data.tasks.LoadListTask;
import app.model.ContactRecord;

import java.util.ArrayList;
import java.util.List;

public class ContactStore {


    public List<ContactRecord> contacts;
    public List<ContactsListener> listeners;

    public static ContactStore instance = new ContactStore();

    public static ContactStore getInstance() {
        if (ContactStore.instance == null) {
            synchronized (ContactStore.class) {
                ContactStore.instance = new ContactStore();
            }
        }
        return ContactStore.instance;
    }


    /**
     * Resets the contact list and also drops every registered listener before the server load
     * starts.
     */
    public void loadContacts() {
        this.contacts = new ArrayList<>();
        this.listeners = new ArrayList<>();
        ApiClient.loadContacts(new ContactsLoadCallback(ContactStore.this));
    }


    /**
     * Reads the stored contacts with LoadListTask; the delegate passes them on to listener.filter.
     */
    public void filterContacts(ContactFilterListener listener) {
        LoadListTask loadTask = new LoadListTask(new ContactFilterDelegate(ContactStore.this, listener ));
        loadTask.execute();

    }

    public void syncContacts(List<ContactRecord> records) {
        InsertListTask task = new InsertListTask(records, new ContactSyncCallback(ContactStore.this, records));
        task.execute();
    }

    public static List getContacts(ContactStore store) {
        return store.contacts;
    }

    /**
     * Static so that package callbacks can notify; each listener gets the live list, not a copy.
     */
    public static void notifyListeners(ContactStore store) {
        for (ContactStore.ContactsListener listener : store.listeners) {
            listener.onContactsChanged(store.contacts);
        }
    }

    public interface ContactsListener {
        void onContactsChanged(List<ContactRecord> records);
    }

    public interface ContactFilterListener {
        void filter(List<ContactRecord> filteredIds);

    }


}
