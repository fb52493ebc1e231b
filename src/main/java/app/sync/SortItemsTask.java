/*
 * Implements the delete target by holding a store and an item list, both fixed at construction; it
 * defines no methods of its own.
 */
package app.sync;

import app.data.tasks.DeleteTarget;
import app.model.ItemRecord;

import java.util.List;

public class SortItemsTask implements DeleteTarget {
    public final ItemStore store;
    public final List<ItemRecord> items;

    public SortItemsTask(ItemStore store, List<ItemRecord> items) {
        this.store = store;
        this.items = items;
    }
}
