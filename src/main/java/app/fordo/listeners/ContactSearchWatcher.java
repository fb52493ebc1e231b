/*
 * Filters the contacts list as the search text changes, acting only after each edit.
 */
package app.fordo.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.tordevel.activities.ManageContactsActivity;

public class ContactSearchWatcher implements TextWatcher {
    private final ManageContactsActivity activity;
    public ContactSearchWatcher(ManageContactsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even a single character, runs a search.
        if(s.length() > 0) {
            ManageContactsActivity.searchContacts(activity, s.toString());
        }
        // An empty box restores the full list. Clearing first keeps entries from being added
        // twice, and the adapter is notified so the view redraws.
        if(s.length() == 0) {
            activity.displayedContacts.clear();
            activity.displayedContacts.addAll(activity.allContacts);
            ManageContactsActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
