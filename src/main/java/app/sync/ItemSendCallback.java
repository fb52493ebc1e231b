package app.sync;

import app.data.tasks.InsertGroupCallback;
import app.model.ContactGroup;

/**
 * Carries the store and item for the InsertTask started by ItemStore2.updateItem.
 */
public class ItemSendCallback implements InsertGroupCallback {


    public final ItemStore2 store;
    public final ContactGroup item;


    public ItemSendCallback(ItemStore2 store, ContactGroup item) {
        this.store = store;
        this.item = item;
    }



}
