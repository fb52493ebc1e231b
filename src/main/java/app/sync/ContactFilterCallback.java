package app.sync;

import android.util.Log;

import com.tordevel.services.ContactSyncingService;

import app.model.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * `ids` are the contacts matched against the server's user list. Any of them missing from the
 * records passed to filter get synced.
 */
public class ContactFilterCallback implements ContactStore.ContactFilterListener {

    public final UserCheckCallback host;
    public final List<ContactRecord> ids;

    public ContactFilterCallback(UserCheckCallback host, List<ContactRecord> ids) {
        this.host = host;
        this.ids = ids;
    }

    /**
     * Phone numbers on both sides are normalised the same way before comparing. Example: "+880
     * 1711-22" becomes "0171122".
     */
    public void filter(List<ContactRecord> filteredIds) {
        Log.d("FilteredQuilloContacts", "Contact filtering started");
        List<ContactRecord> uiFeatures = new ArrayList<>();
        String sl_contacts = "";
        if (!filteredIds.isEmpty()) {
            for (int i = 0; i < ids.size(); i++) {
                String phone = ids.get(i).phone;
                phone = phone.replace(" ", "");
                phone = phone.replace("-", "");
                // replace drops every "+88". replaceFirst drops only the first "0088", wherever it
                // occurs.
                phone = phone.replace("+88", "");
                phone = phone.replaceFirst("0088", "");

                boolean match_found = false;
                for (int j = 0; j < filteredIds.size(); j++) {
                    String server_phone = filteredIds.get(j).phone;
                    server_phone = server_phone.replace(" ", "");
                    server_phone = server_phone.replace("-", "");
                    server_phone = server_phone.replace("+88", "");
                    server_phone = server_phone.replaceFirst("0088", "");
                    if (phone.equals(server_phone)) {
                        match_found = true;
                        // Removing the matched record lets each record pair with at most one
                        // contact. It also mutates the caller's list.
                        filteredIds.remove(j);
                        break;
                    }
                }
                if (!match_found) {
                    uiFeatures.add(ids.get(i));
                    sl_contacts = sl_contacts + phone + ", ";
                }
            }
        } else {
            // With no records passed, every contact counts as unmatched and is synced.
            for (int i = 0; i < ids.size(); i++) {
                String phone = ids.get(i).phone;
                phone = phone.replace(" ", "");
                phone = phone.replace("-", "");
                phone = phone.replace("+88", "");
                phone = phone.replaceFirst("0088", "");

                uiFeatures.add(ids.get(i));
                sl_contacts = sl_contacts + phone + ", ";
            }
        }

        Log.d("FilteredQuilloContacts", sl_contacts);
        if (!uiFeatures.isEmpty()) {
            ContactStore.getInstance().syncContacts(uiFeatures);
            Log.d("FilteredQuilloContacts", "Quillo contacts synced");
        }

        ContactSyncingService.ContactLoadTask task = host.service;
        // The task's listener must be a SyncCallback or this cast throws. Success is reported
        // whether or not anything was synced.
        SyncCallback service = (SyncCallback) ContactSyncingService.ContactLoadTask.getListener(task);
        service.onSuccess();
    }
}
