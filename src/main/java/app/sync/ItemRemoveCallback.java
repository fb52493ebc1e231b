package app.sync;

import app.data.tasks.InsertCallback;
import app.model.ItemRecord;

import java.util.List;

public class ItemRemoveCallback implements InsertCallback {


    public final ItemStore store;
    public final List<ItemRecord> features;


    public ItemRemoveCallback(ItemStore store, List<ItemRecord> features) {
        this.store = store;
        this.features = features;
    }




    @Override
    public void onInserted(Integer integer) {
        for (int i = 0; i < features.size(); i++) {
            for (int j = 0; j < ItemStore.getItems(store).size(); j++) {
                if (features.get(i).uuid.equals(((ItemRecord) ItemStore.getItems(store).get(j)).uuid)) {
                    ItemStore.getItems(store).remove(j);
                    break;
                }
            }
        }
        ItemStore.refreshListeners(store);
    }
}
