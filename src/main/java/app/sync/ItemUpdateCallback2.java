package app.sync;

import app.data.tasks.DeleteCallback;
import app.model.ContactGroup;

/**
 * Carries the store and item for the DeleteTask started by ItemStore2.sendItem.
 */
public class ItemUpdateCallback2  implements DeleteCallback {


    public final ItemStore2 store;
    public final ContactGroup item;


    public ItemUpdateCallback2(ItemStore2 store, ContactGroup item) {
        this.store = store;
        this.item = item;
    }


}
