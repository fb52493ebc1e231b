package app.sync;

import app.data.tasks.SaveCallback;
import app.model.ContactGroup;

import java.util.List;

/**
 * Carries the store and list for the SaveAllTask started by GroupStore.replaceGroups.
 */
public class ItemsSaveCallback implements SaveCallback {


    public final GroupStore store;
    public final List<ContactGroup> items;


    public ItemsSaveCallback(GroupStore store, List<ContactGroup> groups) {
        this.store = store;
        this.items = groups;
    }

}
