package app.data.tasks;

import android.os.AsyncTask;

import app.database.ChatDaoImpl;
import app.model.GroupRecord;
import app.sync.ChatStore;
import app.sync.ItemListCallback;
import com.tordevel.data.FordoDatabase;

import java.util.List;

/**
 * Writes a list of group records through the update adapter and returns the count the adapter
 * reports.
 */
public class BulkInsertTask extends AsyncTask<Void, Void, Integer> {
    public List<GroupRecord> items;
    public CategoryTarget callback;

    public BulkInsertTask(List<GroupRecord> items, CategoryTarget callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        ChatDaoImpl dao = (ChatDaoImpl) FordoDatabase.getInstance().getItemDao();
        // update inside a transaction
        dao.database.b();
        int updateCount;
        try {
            updateCount = dao.updateAdapter.a(items);
            // Runs only if the adapter call returned; the finally still runs d() when it throws.
            dao.database.i();
        } finally {
            dao.database.d();
        }
        return updateCount;
    }

    @Override
    public void onPostExecute(Integer updateCount) {
        super.onPostExecute(updateCount);
        // The listener is chosen by the first item's group id, so an empty list throws here.
        ItemListCallback c = (ItemListCallback) callback;
        ((ChatStore.ChatListener) ChatStore.getListeners(c.store).get(((GroupRecord) c.items.get(0)).description))
                .onMessagesRead(((GroupRecord) c.items.get(0)).description);
    }
}
