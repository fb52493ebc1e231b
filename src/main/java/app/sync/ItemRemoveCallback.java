/*
 * After the database task reports, removes each given item from the store's list by uuid and then
 * tells the store's listeners.
 */
package app.sync;

import app.data.tasks.InsertCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemRemoveCallback implements InsertCallback {


    public final ItemStore store;
    public final List<ItemRecord> items;


    public ItemRemoveCallback(ItemStore store, List<ItemRecord> items) {
        this.store = store;
        this.items = items;
    }




    @Override
    public void onInserted(Integer integer) {
        // Only the first uuid match is removed, and the break ends the scan right after the
        // indices shift: stored [a, b, c] minus [b] leaves [a, c].
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < ItemStore.getItems(store).size(); j++) {
                if (items.get(i).uuid.equals(ItemStore.getItems(store).get(j).uuid)) {
                    ItemStore.getItems(store).remove(j);
                    break;
                }
            }
        }
        ItemStore.refreshListeners(store);
    }
}
