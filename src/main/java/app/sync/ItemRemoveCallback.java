package app.sync;

import app.data.tasks.InsertCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemRemoveCallback implements InsertCallback {


    public final ItemRepository store;
    public final List<ItemRecord> features;


    public ItemRemoveCallback(ItemRepository store, List<ItemRecord> features) {
        this.store = store;
        this.features = features;
    }




    @Override
    public void onInserted(Integer integer) {
        for (int i = 0; i < features.size(); i++) {
            for (int j = 0; j < ItemRepository.getItems(store).size(); j++) {
                if (features.get(i).oname.equals(((ItemRecord) ItemRepository.getItems(store).get(j)).oname)) {
                    ItemRepository.getItems(store).remove(j);
                    break;
                }
            }
        }
        ItemRepository.refreshListeners(store);
    }
}
