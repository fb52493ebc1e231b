package app.data.tasks;

import android.os.AsyncTask;

import app.database.ChatDaoImpl;
import app.model.ChatRecord;
import app.sync.ChatStore;
import app.sync.ItemListCallback;
import com.tordevel.data.FordoDatabase;

import java.util.List;

/**
 * Writes a list of chat records through the update adapter and returns the count the adapter
 * reports.
 */
public class UpdateChatsTask extends AsyncTask<Void, Void, Integer> {
    public List<ChatRecord> items;
    public CategoryTarget callback;

    public UpdateChatsTask(List<ChatRecord> items, CategoryTarget callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        ChatDaoImpl dao = (ChatDaoImpl) FordoDatabase.getInstance().getChatDao();
        // update inside a transaction
        dao.database.beginTransaction();
        int updateCount;
        try {
            updateCount = dao.updateAdapter.handleMultiple(items);
            // Runs only if the adapter call returned; the finally still runs endTransaction() when it throws.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return updateCount;
    }

    @Override
    public void onPostExecute(Integer updateCount) {
        super.onPostExecute(updateCount);
        // The listener is chosen by the first item's chatWith, so an empty list throws here.
        ItemListCallback c = (ItemListCallback) callback;
        ((ChatStore.ChatListener) ChatStore.getListeners(c.store).get(((ChatRecord) c.items.get(0)).chatWith))
                .onError(((ChatRecord) c.items.get(0)).chatWith);
    }
}
