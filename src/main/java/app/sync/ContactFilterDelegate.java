package app.sync;

import app.data.tasks.ListCallback;
import app.model.ContactRecord;

import java.util.List;

/**
 * Hands the stored contacts to the listener, a ContactFilterCallback of the contact sync job.
 *
 */
public class ContactFilterDelegate implements ListCallback {


    public final ContactStore.ContactFilterListener listener;


    public ContactFilterDelegate(ContactStore store, ContactStore.ContactFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemsLoaded(List<ContactRecord> records) {
        this.listener.filter(records);
    }
}
