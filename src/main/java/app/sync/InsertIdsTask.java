/*
 * Receives the row ids from a local insert and copies them onto the items in order. It then
 * appends the items to the store's list and notifies listeners.
 */
package app.sync;

import android.util.Log;

import app.data.tasks.IdsCallback;
import app.model.ItemRecord;

import java.util.List;

public class InsertIdsTask implements IdsCallback {
    public final ItemStore store;
    public final List<ItemRecord> items;

    public InsertIdsTask(ItemStore store, List<ItemRecord> items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public void onIdsInserted(long[] ids) {
        // Needs ids to have at least items.size() entries, matched by position: ids[0] goes to the
        // first item, ids[1] to the second, and so on.
        for (int i = 0; i < items.size(); i++)
            items.get(i).id = ids[i];

        ItemStore.getItems(store).addAll(items);
        ItemStore.notifyAdded(store);
        Log.d("Number of Rows Inserted", String.valueOf(ids.length));
    }
}
