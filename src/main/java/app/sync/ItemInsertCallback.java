/*
 * When the count task reports, swaps the changed items into the store's list by uuid, notifies the
 * store, and then sends the same items to the server through ItemStore.updateItemsOnServer.
 */
package app.sync;

import app.data.tasks.CountCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemInsertCallback implements CountCallback {


    public final ItemStore store;
    public final List<ItemRecord> items;
    public final String groupId;
    public final String token;
    public final ItemStore.ItemOperationCallback callback;


    public ItemInsertCallback(ItemStore store, List<ItemRecord> items, String groupId, String token, ItemStore.ItemOperationCallback callback) {
        this.store = store;
        this.items = items;
        this.groupId = groupId;
        this.token = token;
        this.callback = callback;
    }




    @Override
    public void onCountReady(Integer count) {
        // Each changed item replaces the first stored item with the same uuid: stored [a, b] with
        // changes [b] replaces index 1. A change with no match leaves the local list as it was but
        // is still sent.
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < ItemStore.getItems(store).size(); j++) {
                if (items.get(i).uuid.equals(ItemStore.getItems(store).get(j).uuid)) {
                    ItemStore.getItems(store).set(j, items.get(i));
                    break;
                }
            }
        }
        ItemStore.notifyChanged(store);
        ItemStore.updateItemsOnServer(store, groupId , token , items , callback );
    }
}
