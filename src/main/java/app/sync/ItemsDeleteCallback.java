package app.sync;

import app.data.tasks.InsertAllCallback;
import app.model.ContactGroup;

import java.util.List;

/**
 * Carries the store and list for the InsertAllTask started by ItemStore2.deleteItems.
 */
public class ItemsDeleteCallback implements InsertAllCallback {


    public final ItemStore2 store;
    public final List<ContactGroup> items;


    public ItemsDeleteCallback(ItemStore2 store, List<ContactGroup> ids) {
        this.store = store;
        this.items = ids;
    }


}
