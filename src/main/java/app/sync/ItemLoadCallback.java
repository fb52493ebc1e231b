package app.sync;

import app.data.tasks.LoadAllCallback;

/**
 * Carries the store for the LoadAllTask started by GroupStore.loadItems.
 */
public class ItemLoadCallback implements LoadAllCallback {


    public final GroupStore store;


    public ItemLoadCallback(GroupStore store) {
        this.store = store;
    }

}
