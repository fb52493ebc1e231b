package app.sync;

import app.data.tasks.CountCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemInsertCallback implements CountCallback {


    public final ItemRepository store;
    public final List<ItemRecord> features;
    public final String code;
    public final String token;
    public final ItemRepository.ItemOperationCallback callback;


    public ItemInsertCallback(ItemRepository store, List<ItemRecord> features, String code, String token, ItemRepository.ItemOperationCallback callback) {
        this.store = store;
        this.features = features;
        this.code = code;
        this.token = token;
        this.callback = callback;
    }




    @Override
    public void onCountReady(Integer count) {
        for (int i = 0; i < features.size(); i++) {
            for (int j = 0; j < ItemRepository.getItems(store).size(); j++) {
                if (features.get(i).oname.equals(((ItemRecord) ItemRepository.getItems(store).get(j)).oname)) {
                    ItemRepository.getItems(store).set(j, features.get(i));
                    break;
                }
            }
        }
        ItemRepository.notifyAdded(store);
        ItemRepository.updateItemsJson(store, code , token , features , callback );
    }
}
