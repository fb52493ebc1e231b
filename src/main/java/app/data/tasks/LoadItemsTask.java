package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.ChatSyncBase;
import app.model.ItemRecord;
import app.sync.ItemListTask;
import app.sync.ItemStore;

import java.util.List;

/**
 * Reads every chat sync row off the main thread and appends the rows to the store's list once
 * done.
 */
public class LoadItemsTask extends AsyncTask<Void, Void, List<ItemRecord>> {
    public ItemListTarget target;

    public LoadItemsTask(ItemListTarget target) {
        this.target = target;
    }

    @Override
    public List<ItemRecord> doInBackground(Void... voids) {
        ChatSyncBase dao = FordoDatabase.getInstance().getChatDao();
        return dao.getAllChatSyncItems();
    }

    @Override
    public void onPostExecute(List<ItemRecord> itemRecords) {
        super.onPostExecute(itemRecords);
        ItemListTask t = (ItemListTask) target;
        // target must be an ItemListTask. Rows are appended without clearing, so entries already
        // in the list stay.
        ItemStore.getItems(t.store).addAll(itemRecords);
    }
}
