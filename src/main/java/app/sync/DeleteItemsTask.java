/*
 * Once the local delete reports back, removes the given items from the store's in-memory list by
 * uuid and refreshes listeners. It then asks the server to delete the same items for the group,
 * with the given token and callback.
 */
package app.sync;

import app.data.tasks.InsertCallback;
import app.model.ItemRecord;

import java.util.List;

public class DeleteItemsTask implements InsertCallback {

    public final ItemStore store;
    public final List<ItemRecord> items;
    public final String token;
    public final String groupId;
    public final ItemStore.ItemsPostCallback callback;

    public DeleteItemsTask(ItemStore store, List<ItemRecord> items, String token, String groupId, ItemStore.ItemsPostCallback callback) {
        this.store = store;
        this.items = items;
        this.token = token;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onInserted(Integer inserted) {
        // For each item, scans the store's list and removes the first entry with an equal uuid.
        // The break stops after one removal, so a duplicate uuid keeps its later copies, and items
        // with no match are skipped. The inserted count passed in is not read.
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < ItemStore.getItems(store).size(); j++) {
                if (items.get(i).uuid.equals(ItemStore.getItems(store).get(j).uuid)) {
                    ItemStore.getItems(store).remove(j);
                    break;
                }
            }
        }
        // Listeners are refreshed before the server call, so the local list changes whether or not
        // the server accepts the delete.
        ItemStore.refreshListeners(store);
        ItemStore.deleteItemsOnServer(store, token, groupId, items, callback);

    }
}
