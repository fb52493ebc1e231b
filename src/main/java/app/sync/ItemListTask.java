/*
 * Implements the item list target and only keeps a reference to the store.
 */
package app.sync;

import app.data.tasks.ItemListTarget;

public class ItemListTask implements ItemListTarget {

    public final ItemStore store;

    public ItemListTask(ItemStore store) {
        this.store = store;
    }
}
