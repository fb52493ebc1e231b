package app.sync;

import app.data.tasks.DeleteCallback;
import app.model.ContactGroup;

/**
 * Carries the store and item for the DeleteTask started by GroupStore.deleteGroup.
 */
public class GroupDeleteCallback  implements DeleteCallback {


    public final GroupStore store;
    public final ContactGroup item;


    public GroupDeleteCallback(GroupStore store, ContactGroup item) {
        this.store = store;
        this.item = item;
    }


}
