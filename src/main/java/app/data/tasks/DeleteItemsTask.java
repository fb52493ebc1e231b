package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.model.ItemRecord;
import app.sync.ItemStore;
import app.sync.SortItemsTask;

import java.util.List;

/**
 * Writes items through insertAllInTransaction, then appends the SortItemsTask's own items list,
 * not this task's, to its store.
 */
public class DeleteItemsTask extends AsyncTask<Void, Void, Void> {

    public DeleteTarget target;
    public List<ItemRecord> items;

    public DeleteItemsTask(List<ItemRecord> items, DeleteTarget target) {
        this.items = items;
        this.target = target;
    }

    @Override
    public Void doInBackground(Void... voids) {
        FordoDatabase.getInstance().getChatDao().insertAllInTransaction(items);
        return null;
    }

    @Override
    public void onPostExecute(Void chatRecords) {
        super.onPostExecute(chatRecords);
        SortItemsTask t = (SortItemsTask) target;
        ItemStore.getItems(t.store).addAll(t.items);
        // Runs after addAll, so listeners already see the appended items.
        ItemStore.notifyAdded(t.store);
    }
}
