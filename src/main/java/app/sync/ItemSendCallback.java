package app.sync;

import app.data.tasks.InsertCallback2;
import app.model.ContactGroup;

/**
 * Carries the store and item for the InsertTask started by GroupStore.addGroup.
 */
public class ItemSendCallback implements InsertCallback2 {


    public final GroupStore store;
    public final ContactGroup item;


    public ItemSendCallback(GroupStore store, ContactGroup item) {
        this.store = store;
        this.item = item;
    }



}
