package app.sync;

import app.data.tasks.CountCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemUpdateMergeCallback  implements CountCallback {


    public final ItemRepository store;
    public final List<ItemRecord> features;
    public final String code;
    public final String token;
    public final ItemRepository.ItemOperationCallback callback;


    public ItemUpdateMergeCallback(ItemRepository store, List<ItemRecord> features, String code, String token, ItemRepository.ItemOperationCallback callback) {
        this.store = store;
        this.features = features;
        this.code = code;
        this.token = token;
        this.callback = callback;
    }





    @Override
    public void onCountReady(Integer count) {
        for (int i = 0; i < this.features.size(); i++) {
            for (int j = 0; j < ItemRepository.getItems(this.store).size(); j++) {
                if (this.features.get(i).oname.equals(((ItemRecord) ItemRepository.getItems(this.store).get(j)).oname)) {
                    ItemRepository.getItems(this.store).set(j, this.features.get(i));
                    break;
                }
            }
        }
        ItemRepository.notifyAdded(this.store);
        ItemRepository.sendItemsJson(this.store, this.code , this.token , this.features , this.callback );
    }


}
