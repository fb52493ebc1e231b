/*
 * Appends the contacts loaded from the server to the store's list without notifying listeners;
 * loadContacts must have created that list first.
 */
package app.sync;

import app.data.tasks.ListCallback;
import app.model.ContactRecord;

import java.util.List;

public class ContactsLoadCallback implements ListCallback {


    public final ContactStore store;


    public ContactsLoadCallback(ContactStore store) {
        this.store = store;
    }


    @Override
    public void onItemsLoaded(List<ContactRecord> records) {
        ContactStore.getContacts(this.store).addAll(records);
    }



}
