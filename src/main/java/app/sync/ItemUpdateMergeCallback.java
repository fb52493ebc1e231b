package app.sync;

import app.data.tasks.CountCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemUpdateMergeCallback  implements CountCallback {


    public final ItemStore store;
    public final List<ItemRecord> features;
    public final String code;
    public final String token;
    public final ItemStore.ItemOperationCallback callback;


    public ItemUpdateMergeCallback(ItemStore store, List<ItemRecord> features, String code, String token, ItemStore.ItemOperationCallback callback) {
        this.store = store;
        this.features = features;
        this.code = code;
        this.token = token;
        this.callback = callback;
    }





    @Override
    public void onCountReady(Integer count) {
        for (int i = 0; i < this.features.size(); i++) {
            for (int j = 0; j < ItemStore.getItems(this.store).size(); j++) {
                if (this.features.get(i).uuid.equals(((ItemRecord) ItemStore.getItems(this.store).get(j)).uuid)) {
                    ItemStore.getItems(this.store).set(j, this.features.get(i));
                    break;
                }
            }
        }
        ItemStore.notifyChanged(this.store);
        ItemStore.sendItemsJson(this.store, this.code , this.token , this.features , this.callback );
    }


}
