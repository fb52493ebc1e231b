/*
 * After a local insert returns row ids, assigns them to the items by position, adds the items to
 * the store and notifies listeners. It then sends the items to the server and stores the frequent
 * items built from them.
 */
package app.sync;

import app.data.tasks.DeleteCategoriesTask;
import app.data.tasks.IdsCallback;
import app.model.ItemRecord;

import java.util.List;

public class InsertItemsTask implements IdsCallback {
    public final ItemStore store;
    public final List<ItemRecord> items;
    public final ItemStore.ItemsSyncCallback callback;
    public final String token, groupId;

    public InsertItemsTask(ItemStore store, List<ItemRecord> items, String token, String groupId, ItemStore.ItemsSyncCallback callback) {
        this.store = store;
        this.items = items;
        this.token = token;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onIdsInserted(long[] ids) {
        for (int i = 0; i < items.size(); i++)
            items.get(i).id = ids[i];

        ItemStore.getItems(store).addAll(items);
        ItemStore.notifyAdded(store);

        // The server call starts only after the ids are set, so the items passed on already carry
        // their local ids.
        ItemStore.createItemsOnServer(store, token, groupId, items, callback);
        List frequentItems = ItemStore.buildFrequentItems(store, items);

        // DeleteCategoriesTask receives the frequent list, with an InsertCompleteTask, whose run
        // does nothing, as its completion target.
        new DeleteCategoriesTask(frequentItems, new InsertCompleteTask(this)).execute();
    }
}
