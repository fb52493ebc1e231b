/*
 * When the count task reports, puts the given items into the store's list in place of stored items
 * with equal uuid, notifies the store, and then sends the items to
 * ItemStore.markPurchasedOnServer.
 */
package app.sync;

import app.data.tasks.CountCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemUpdateMergeCallback  implements CountCallback {


    public final ItemStore store;
    public final List<ItemRecord> items;
    public final String groupId;
    public final String token;
    public final ItemStore.ItemOperationCallback callback;


    public ItemUpdateMergeCallback(ItemStore store, List<ItemRecord> items, String groupId, String token, ItemStore.ItemOperationCallback callback) {
        this.store = store;
        this.items = items;
        this.groupId = groupId;
        this.token = token;
        this.callback = callback;
    }





    @Override
    public void onCountReady(Integer count) {
        // Items are matched by uuid and only the first match is replaced: stored [a, b, c] with
        // [c] replaces index 2. An item with no match is still sent to the server.
        for (int i = 0; i < this.items.size(); i++) {
            for (int j = 0; j < ItemStore.getItems(this.store).size(); j++) {
                if (this.items.get(i).uuid.equals(ItemStore.getItems(this.store).get(j).uuid)) {
                    ItemStore.getItems(this.store).set(j, this.items.get(i));
                    break;
                }
            }
        }
        ItemStore.notifyChanged(this.store);
        ItemStore.markPurchasedOnServer(this.store, this.groupId , this.token , this.items , this.callback );
    }


}
