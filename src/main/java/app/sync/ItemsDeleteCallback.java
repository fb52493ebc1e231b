package app.sync;

import app.data.tasks.InsertAllCallback;
import app.model.ContactGroup;

import java.util.List;

/**
 * Carries the store and list for the InsertAllTask started by GroupStore.addGroups.
 */
public class ItemsDeleteCallback implements InsertAllCallback {


    public final GroupStore store;
    public final List<ContactGroup> items;


    public ItemsDeleteCallback(GroupStore store, List<ContactGroup> groups) {
        this.store = store;
        this.items = groups;
    }


}
