package app.sync;

import app.data.tasks.CountCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemInsertCallback implements CountCallback {


    public final ItemStore store;
    public final List<ItemRecord> features;
    public final String code;
    public final String token;
    public final ItemStore.ItemOperationCallback callback;


    public ItemInsertCallback(ItemStore store, List<ItemRecord> features, String code, String token, ItemStore.ItemOperationCallback callback) {
        this.store = store;
        this.features = features;
        this.code = code;
        this.token = token;
        this.callback = callback;
    }




    @Override
    public void onCountReady(Integer count) {
        for (int i = 0; i < features.size(); i++) {
            for (int j = 0; j < ItemStore.getItems(store).size(); j++) {
                if (features.get(i).uuid.equals(((ItemRecord) ItemStore.getItems(store).get(j)).uuid)) {
                    ItemStore.getItems(store).set(j, features.get(i));
                    break;
                }
            }
        }
        ItemStore.notifyChanged(store);
        ItemStore.updateItemsJson(store, code , token , features , callback );
    }
}
