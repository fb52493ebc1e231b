/*
 * Compares the device contacts that the server matched with the contacts already stored, after
 * normalizing both phone numbers, and hands those with no stored counterpart to
 * ContactStore.syncContacts. Matched stored records are removed from the list passed in, so the
 * call changes that list.
 */
package app.sync;

import android.util.Log;

import com.tordevel.services.ContactSyncingService;

import app.model.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * `matchedContacts` are the device contacts the server lists. Any of them missing from the
 * records passed to filter get synced.
 */
public class ContactFilterCallback implements ContactStore.ContactFilterListener {

    public final UserCheckCallback host;
    public final List<ContactRecord> matchedContacts;

    public ContactFilterCallback(UserCheckCallback host, List<ContactRecord> matchedContacts) {
        this.host = host;
        this.matchedContacts = matchedContacts;
    }

    public void filter(List<ContactRecord> storedContacts) {
        Log.d("FilteredQuilloContacts", "Contact filtering started");
        List<ContactRecord> newContacts = new ArrayList<>();
        String newNumbers = "";
        if (!storedContacts.isEmpty()) {
            for (int i = 0; i < matchedContacts.size(); i++) {
                String phone = matchedContacts.get(i).phone;
                // Normalizing drops spaces, dashes and every "+88", then the first "0088" anywhere
                // in the string: "+88 01-23" becomes "+8801-23", then "+880123", then "0123".
                phone = phone.replace(" ", "");
                phone = phone.replace("-", "");
                phone = phone.replace("+88", "");
                phone = phone.replaceFirst("0088", "");

                boolean matchFound = false;
                for (int j = 0; j < storedContacts.size(); j++) {
                    String storedPhone = storedContacts.get(j).phone;
                    storedPhone = storedPhone.replace(" ", "");
                    storedPhone = storedPhone.replace("-", "");
                    storedPhone = storedPhone.replace("+88", "");
                    storedPhone = storedPhone.replaceFirst("0088", "");
                    if (phone.equals(storedPhone)) {
                        matchFound = true;
                        // Removing the hit lets each stored record pair with at most one device
                        // contact, so a number listed twice counts as new the second time; the
                        // break stops the scan right after the removal.
                        storedContacts.remove(j);
                        break;
                    }
                }
                if (!matchFound) {
                    newContacts.add(matchedContacts.get(i));
                    newNumbers = newNumbers + phone + ", ";
                }
            }
        } else {
            // With nothing stored, every matched contact is new; the numbers are normalized here
            // only for the log line.
            for (int i = 0; i < matchedContacts.size(); i++) {
                String phone = matchedContacts.get(i).phone;
                phone = phone.replace(" ", "");
                phone = phone.replace("-", "");
                phone = phone.replace("+88", "");
                phone = phone.replaceFirst("0088", "");

                newContacts.add(matchedContacts.get(i));
                newNumbers = newNumbers + phone + ", ";
            }
        }

        Log.d("FilteredQuilloContacts", newNumbers);
        if (!newContacts.isEmpty()) {
            ContactStore.getInstance().syncContacts(newContacts);
            Log.d("FilteredQuilloContacts", "Quillo contacts synced");
        }

        // Success is reported whether or not anything new was synced; the cast expects the load
        // task's listener to be a SyncCallback.
        ContactSyncingService.ContactLoadTask task = host.loadTask;
        SyncCallback syncCallback = (SyncCallback) ContactSyncingService.ContactLoadTask.getListener(task);
        syncCallback.onSuccess();
    }
}
