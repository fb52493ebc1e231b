package app.sync;

import app.data.tasks.DeleteItemsTask;
import app.data.tasks.InsertHistoryTask;
import app.data.tasks.InsertIdsTask;
import app.data.tasks.InsertItemsTask;
import app.data.tasks.LoadItemsTask;
import app.data.tasks.UpdateItemsTask;
import app.data.tasks.HistoryIdTarget;
import app.model.FrequentItem;
import app.model.ItemRecord;
import app.model.SearchProduct;
import app.net.ApiClient;
import app.net.service.FordoItemService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide store of the list items (FordoItem rows). Every change goes to the database first;
 * the task's callback then changes `items` and tells the listeners.
 */
public class ItemStore {

    public static ItemStore instance = new ItemStore();

    public List<ItemRecord> items = new ArrayList<>();
    public List<ItemsListener> listeners = new ArrayList<>();
    public DoneCallback syncRequestListener;

    public static ItemStore getInstance() {
        if (ItemStore.instance == null) {
            synchronized (ItemStore.class) {
                ItemStore.instance = new ItemStore();
            }
        }
        return ItemStore.instance;
    }

    /**
     * Reads every stored item into `items`.
     */
    public void loadItems() {
        this.items.clear();
        new LoadItemsTask(new ItemListTask(ItemStore.this)).execute();
    }

    /**
     * Stores new items of a list and sends them to the server.
     */
    public void addItems(String token, String groupId, List<ItemRecord> items) {
        new InsertIdsTask(items, new app.sync.InsertItemsTask(ItemStore.this, items, token, groupId, new InsertDoneCallback(ItemStore.this))).execute();
    }

    /**
     * Deletes items of a list here and on the server.
     */
    public void deleteItems(String token, String groupId, List<ItemRecord> items) {
        new InsertItemsTask(items, new app.sync.DeleteItemsTask(ItemStore.this, items, token, groupId, new DeleteDoneCallback(ItemStore.this))).execute();
    }

    /**
     * Stores edited items and sends them to the server.
     */
    public void uploadItems(String token, String groupId, List<ItemRecord> items) {
        new UpdateItemsTask(items, new ItemInsertCallback(ItemStore.this, items, groupId, token, new InsertLoggingCallback(ItemStore.this))).execute();
    }

    /**
     * Stores a change of the purchased state and sends it to the server.
     */
    public void updateItems(String token, String groupId, List<ItemRecord> items) {
        new UpdateItemsTask(items, new ItemUpdateMergeCallback(ItemStore.this, items, groupId, token, new PurchaseLoggingCallback(ItemStore.this))).execute();
    }

    /**
     * Stores items that came from the server, without sending them back.
     */
    public void insertItems(List<ItemRecord> items) {
        new InsertIdsTask(items, new app.sync.InsertIdsTask(ItemStore.this, items)).execute();
    }

    /**
     * Replaces every stored item with the server's list.
     */
    public void replaceItems(List<ItemRecord> items) {
        this.items.clear();
        new DeleteItemsTask(items, new SortItemsTask(ItemStore.this, items)).execute();
    }

    /**
     * Removes the items of one shared list here only, before the server's copy of it is stored.
     */
    public void removeGroupItems(String groupId) {
        List<ItemRecord> groupItems = new ArrayList<>();
        for (ItemRecord item : items) {
            if (groupId.equals(item.sharedGroupId)) {
                groupItems.add(item);
            }
        }
        new InsertItemsTask(groupItems, new ItemRemoveCallback(ItemStore.this, groupItems)).execute();
    }

    /**
     * Stores a product the search did not know; the target gets its row id.
     */
    public void saveProduct(SearchProduct product, HistoryIdTarget target) {
        new InsertHistoryTask(product, target).execute();
    }

    /**
     * Items of one category (0 for all) in one list.
     */
    public List<ItemRecord> itemsForGroup(int categoryId, String groupId) {
        List<ItemRecord> result = new ArrayList<>();
        for (ItemRecord item : items) {
            if ((categoryId == 0 || item.catId == categoryId) && groupId.equals(item.sharedGroupId)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Number of items in a category, 0 counting every category.
     */
    public int countItems(int categoryId) {
        int count = 0;
        for (ItemRecord item : items) {
            if (categoryId == 0 || item.catId == categoryId) {
                count++;
            }
        }
        return count;
    }

    /**
     * What was spent on the purchased items of a category, 0 counting every category.
     */
    public double totalPurchased(int categoryId) {
        double total = 0;
        for (ItemRecord item : items) {
            if (item.purchased && (categoryId == 0 || item.catId == categoryId)) {
                total += item.accumulatedPrice;
            }
        }
        return total;
    }

    /**
     * What was spent on one day (yyyy-MM-dd), as text.
     */
    public String totalPurchasedOn(String day) {
        double total = 0;
        for (ItemRecord item : items) {
            if (item.purchased && item.purchasedDate != null && item.purchasedDate.startsWith(day)) {
                total += item.accumulatedPrice;
            }
        }
        return String.valueOf(total);
    }

    /**
     * Whether a list ("" for none) holds the product and it is not purchased yet.
     */
    public boolean hasPendingItem(String productId, String groupId) {
        for (ItemRecord item : items) {
            if (!item.purchased && productId != null && productId.equals(item.productId) && groupId.equals(item.sharedGroupId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The latest purchased item of the product, or null.
     */
    public ItemRecord findPurchasedItem(String productId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemRecord item = items.get(i);
            if (item.purchased && productId != null && productId.equals(item.productId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List<ItemRecord> getItems(ItemStore store) {
        return store.items;
    }

    public static void notifyAdded(ItemStore store) {
        for (ItemsListener listener : new ArrayList<>(store.listeners)) {
            listener.onItemsAdded(store.items);
        }
    }

    public static void notifyChanged(ItemStore store) {
        for (ItemsListener listener : new ArrayList<>(store.listeners)) {
            listener.onItemsChanged(store.items);
        }
    }

    public static void refreshListeners(ItemStore store) {
        for (ItemsListener listener : new ArrayList<>(store.listeners)) {
            listener.onItemsRemoved(store.items);
        }
    }

    /**
     * One FrequentItem per item, to count how often each product is added.
     */
    public static List<FrequentItem> buildFrequentItems(ItemStore store, List<ItemRecord> items) {
        List<FrequentItem> result = new ArrayList<>();
        for (ItemRecord item : items) {
            FrequentItem frequentItem = new FrequentItem();
            frequentItem.categoryId = item.catId;
            frequentItem.fordoCategoryId = item.fordoCatId;
            frequentItem.productId = item.productId;
            frequentItem.price = item.unitPrice;
            frequentItem.image = item.image;
            frequentItem.name = item.name;
            frequentItem.weight = item.weight;
            frequentItem.weightClass = item.weightUnit;
            frequentItem.lastAddedDate = item.created;
            result.add(frequentItem);
        }
        return result;
    }

    /**
     * Server side of addItems: POST fordo_items/{groupId}.
     */
    public static void createItemsOnServer(ItemStore store, String token, String groupId, List<ItemRecord> items, ItemsSyncCallback callback) {
        ApiClient.getRetrofit().create(FordoItemService.class)
                .createGroupItems(token, groupId, itemsJson(items))
                .enqueue(new InsertRequestCallback(store, callback));
    }

    /**
     * Server side of deleteItems: DELETE fordo_items/{groupId}.
     */
    public static void deleteItemsOnServer(ItemStore store, String token, String groupId, List<ItemRecord> items, ItemsPostCallback callback) {
        ApiClient.getRetrofit().create(FordoItemService.class)
                .deleteGroupItems(token, groupId, itemsJson(items))
                .enqueue(new DeleteRequestCallback(store, callback));
    }

    /**
     * Server side of uploadItems: PUT fordo_items/{groupId}.
     */
    public static void updateItemsOnServer(ItemStore store, String groupId, String token, List<ItemRecord> items, ItemOperationCallback callback) {
        ApiClient.getRetrofit().create(FordoItemService.class)
                .updateGroupItems(token, groupId, itemsJson(items))
                .enqueue(new ItemUpdateRequestCallback(store, callback));
    }

    /**
     * Server side of updateItems: PUT fordo_items/purchased/{groupId}.
     */
    public static void markPurchasedOnServer(ItemStore store, String groupId, String token, List<ItemRecord> items, ItemOperationCallback callback) {
        ApiClient.getRetrofit().create(FordoItemService.class)
                .markItemsPurchased(token, groupId, itemsJson(items))
                .enqueue(new ItemPurchaseRequestCallback(store, callback));
    }

    /**
     * The items as a JSON array in the keys of the server's item rows (those the fullload and
     * fullsync replies are read by); "id" is the item's uuid.
     */
    public static RequestBody itemsJson(List<ItemRecord> items) {
        JSONArray array = new JSONArray();
        try {
            for (ItemRecord item : items) {
                JSONObject json = new JSONObject();
                json.put("id", item.uuid);
                json.put("fordocatid", item.catId);
                json.put("pid", item.productId);
                json.put("shared_group_id", item.sharedGroupId);
                json.put("own_by", item.ownerId);
                json.put("name", item.name);
                json.put("image", item.image);
                json.put("accumulated_price", item.accumulatedPrice);
                json.put("number_of_pieces", item.numberOfPieces);
                json.put("unit_price", item.unitPrice);
                json.put("weight_unit", item.weightUnit);
                json.put("weight", item.weight);
                json.put("note", item.note);
                json.put("is_unknown", item.unknown);
                json.put("purchased", item.purchased);
                json.put("purchased_by", item.purchasedBy);
                json.put("purchased_date", item.purchasedDate);
                json.put("last_modified_by", item.modifiedBy);
                json.put("modified", item.modified);
                json.put("created", item.created);
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), array.toString());
    }

    public interface ItemsListener {
        void onItemsAdded(List<ItemRecord> items);

        void onItemsChanged(List<ItemRecord> items);

        void onItemsRemoved(List<ItemRecord> items);
    }

    /**
     * Told when a push message asks for the shared list to be synced.
     */
    public interface DoneCallback {
        void onSyncRequested();
    }

    public interface ItemsPostCallback {
        void onDeleteDone();
    }

    public interface ItemsSyncCallback {
        void onInsertDone();
    }

    public interface ItemOperationCallback {
        void onComplete();
    }
}
