package app.sync;

import app.data.tasks.ListCallback;
import app.model.ContactRecord;

import java.util.List;

/**
 * ContactFilterListener declares no methods, so the listener must be a ContactFilterCallback. Any
 * other type makes this cast throw.
 */
public class ContactFilterDelegate implements ListCallback {


    public final ContactStore.ContactFilterListener listener;


    public ContactFilterDelegate(ContactStore store, ContactStore.ContactFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemsLoaded(List<ContactRecord> records) {
        ContactFilterCallback.class.cast(this.listener).filter(records);
    }
}
