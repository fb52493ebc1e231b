package app.sync;

import app.data.tasks.SaveCallback;
import app.model.ContactGroup;

import java.util.List;

/**
 * Carries the store and list for the SaveAllTask started by ItemStore2.saveItems.
 */
public class ItemsSaveCallback implements SaveCallback {


    public final ItemStore2 store;
    public final List<ContactGroup> items;


    public ItemsSaveCallback(ItemStore2 store, List<ContactGroup> ids) {
        this.store = store;
        this.items = ids;
    }

}
