package app.sync;

import app.data.tasks.LoadAllCallback;

/**
 * Carries the store for the LoadAllTask started by ItemStore2.loadItems.
 */
public class ItemLoadCallback implements LoadAllCallback {


    public final ItemStore2 store;


    public ItemLoadCallback(ItemStore2 store) {
        this.store = store;
    }

}
