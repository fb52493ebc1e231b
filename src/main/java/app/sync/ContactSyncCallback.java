package app.sync;

import app.data.tasks.LoadCallback;
import app.model.ContactRecord;

import java.util.List;

public class ContactSyncCallback implements LoadCallback {


    public final ContactStore store;
    public final List<ContactRecord> ids;


    public ContactSyncCallback(ContactStore store, List<ContactRecord> ids) {
        this.store = store;
        this.ids = ids;
    }

    /**
     * Assigns ids by position: ids2[i] goes to ids.get(i). Example: ids2 {5, 6, 7} sets the first
     * three records to ids 5, 6, 7. If ids2 is longer than ids, this throws. Every record is then
     * appended and listeners are notified.
     */
    public void applyIds(long[] ids2) {
        for (int i = 0; i < ids2.length; i++) {
            ids.get(i).contactId = ids2[i];
        }
        ContactStore.getContacts(this.store).addAll(ids);
        ContactStore.notifyListeners(this.store);
    }




}
