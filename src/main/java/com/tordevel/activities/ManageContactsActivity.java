/*
 * Builds the contact list when the screen opens. The numbers the contact store holds are
 * normalized into a set, and each phone-contact row then becomes a UserProfile whose loggedIn is
 * true when its normalized number is in that set. allContacts keeps every row in sorted order.
 * displayedContacts, which the adapter shows, is refilled from allContacts on each search.
 */
package com.tordevel.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.widget.ListView;

import com.tordevel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.fordo.adapters.ContactArrayAdapter;
import app.fordo.listeners.BackButtonListener;
import app.fordo.listeners.ContactNameComparator;
import app.fordo.listeners.ContactSearchWatcher;
import app.model.ContactRecord;
import app.model2.UserProfile;
import app.sync.ContactStore;

/**
 * The phone's contacts by name. Those the contact sync found among the app's users are marked;
 * the others can be invited. Typing filters the list by name.
 */
public class ManageContactsActivity extends AppCompatActivity {

    /**
     * Every phone contact in sorted order; loadContacts fills it and searchContacts only reads it.
     */
    public final List<UserProfile> allContacts = new ArrayList<>();
    /**
     * The list the adapter is bound to; it is cleared and refilled in place rather than replaced,
     * so the adapter keeps seeing the same list object.
     */
    public final List<UserProfile> displayedContacts = new ArrayList<>();
    public ContactArrayAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_contacts);
        findViewById(R.id.btnBackFromContacts).setOnClickListener(new BackButtonListener(this));
        AppCompatEditText searchInput = findViewById(R.id.etSearchContact);
        searchInput.addTextChangedListener(new ContactSearchWatcher(this));
        // Created before loadContacts runs, because loading ends by notifying this adapter.
        adapter = new ContactArrayAdapter(this, displayedContacts);
        ListView contactsList = findViewById(R.id.lvContacts);
        contactsList.setAdapter(adapter);
        loadContacts();
    }

    /**
     * Reads every phone number of the phone's contacts; a number the contact store holds belongs to
     * an app user.
     */
    public void loadContacts() {
        // Normalized numbers of the store's contacts, so "+88 017-1234" in the store and "0171234"
        // in the phone book both become "0171234" and match.
        Set<String> appUsers = new HashSet<>();
        List<ContactRecord> stored = ContactStore.getInstance().contacts;
        // The store's list may be null; the set then stays empty and no contact is marked as an
        // app user.
        if (stored != null) {
            for (ContactRecord record : stored) {
                appUsers.add(normalize(record.phone));
            }
        }
        // The projection order fixes the column indexes read below: 0 is the display name, 1 the
        // number. With no selection or sort order, the provider decides which rows come back and
        // in what order.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    UserProfile contact = new UserProfile();
                    // userId takes the name and displayName takes the number; the search below
                    // relies on the first and the app-user check on the second.
                    contact.userId = cursor.getString(0);
                    contact.displayName = cursor.getString(1);
                    contact.loggedIn = appUsers.contains(normalize(contact.displayName));
                    // Appended without clearing, so this expects to run once per activity, as
                    // onCreate calls it.
                    allContacts.add(contact);
                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
        // Sorted before copying, so the shown list and every filtered list, which walks
        // allContacts in order, keep this order.
        Collections.sort(allContacts, new ContactNameComparator(this));
        displayedContacts.addAll(allContacts);
        adapter.notifyDataSetChanged();
    }

    /**
     * The app's phone form: no spaces, dashes, "+88" or leading "0088".
     */
    public static String normalize(String phone) {
        // Null gives an empty string. replace drops every "+88", while replaceFirst takes a
        // regular expression and drops the first "0088" wherever it sits; for example, "0088
        // 01711" becomes "01711".
        return phone == null ? "" : phone.replace(" ", "").replace("-", "").replace("+88", "").replaceFirst("0088", "");
    }

    /**
     * Shows the contacts whose name contains the query, ignoring case.
     */
    public static void searchContacts(ManageContactsActivity activity, String query) {
        // Each search starts again from the full list, so deleting characters widens the result.
        activity.displayedContacts.clear();
        for (UserProfile contact : activity.allContacts) {
            // Matches against userId, which holds the name. An empty query matches every contact
            // with a non-null name; a null name never matches. The query must not be null.
            if (contact.userId != null && contact.userId.toLowerCase().contains(query.toLowerCase())) {
                activity.displayedContacts.add(contact);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    public static ContactArrayAdapter getAdapter(ManageContactsActivity activity) {
        return activity.adapter;
    }
}
