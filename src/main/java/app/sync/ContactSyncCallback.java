package app.sync;

import app.data.tasks.LoadCallback;
import app.model.ContactRecord;

import java.util.List;

public class ContactSyncCallback implements LoadCallback {


    public final ContactStore store;
    public final List<ContactRecord> contacts;


    public ContactSyncCallback(ContactStore store, List<ContactRecord> contacts) {
        this.store = store;
        this.contacts = contacts;
    }

    /**
     * Assigns rowIds by position: rowIds[i] goes to contacts.get(i). Example: rowIds {5, 6, 7}
     * numbers the first three records 5, 6, 7. If rowIds is longer, this throws. Every record is then
     * appended and listeners are notified.
     */
    public void applyIds(long[] rowIds) {
        for (int i = 0; i < rowIds.length; i++) {
            contacts.get(i).contactId = rowIds[i];
        }
        ContactStore.getContacts(this.store).addAll(contacts);
        ContactStore.notifyListeners(this.store);
    }




}
