package app.sync;

import app.data.tasks.InsertAllCallback;
import app.model.ContactGroup;

import java.util.List;

/**
 * Carries the store and list for the InsertAllTask started by GroupStore.addGroups.
 */
public class GroupsInsertCallback implements InsertAllCallback {


    public final GroupStore store;
    public final List<ContactGroup> items;


    public GroupsInsertCallback(GroupStore store, List<ContactGroup> groups) {
        this.store = store;
        this.items = groups;
    }


}
