package app.sync;

import app.data.tasks.ItemListTarget;

/**
 * Keeps only the store reference; declares no methods itself.
 */
public class ItemsLoadedCallback implements ItemListTarget {

    public final ItemStore store;

    public ItemsLoadedCallback(ItemStore store) {
        this.store = store;
    }
}
