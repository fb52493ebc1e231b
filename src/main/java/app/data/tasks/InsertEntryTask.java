package app.data.tasks;

import android.os.AsyncTask;

import app.database.ChatDaoImpl;
import app.model.GroupRecord;
import app.sync.ChatStore;
import app.sync.ItemUpdateCallback;
import com.tordevel.data.FordoDatabase;

/**
 * Inserts one group record off the main thread, then adds it to the chat store under the id the
 * insert returned.
 */
public class InsertEntryTask extends AsyncTask<Void, Void, Long> {
    public GroupRecord item;
    public ResultTarget callback;

    public InsertEntryTask(GroupRecord item, ResultTarget callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public Long doInBackground(Void... voids) {
        ChatDaoImpl dao = (ChatDaoImpl) FordoDatabase.getInstance().getItemDao();
        // insert inside a transaction
        dao.database.b();
        long newId;
        try {
            newId = dao.insertAdapter.a(item);
            // Reached only when the insert returned; d() in the finally runs after both success
            // and a thrown error.
            dao.database.i();
        } finally {
            dao.database.d();
        }
        return newId;
    }

    @Override
    public void onPostExecute(Long newId) {
        super.onPostExecute(newId);
        // The callback must be an ItemUpdateCallback, or this cast throws.
        ItemUpdateCallback c = (ItemUpdateCallback) callback;
        c.item.setGroupId(newId);
        ChatStore.getMessages(c.store).add(c.item);
        if (c.notifyListener) {
            // There is no null check, so when notifyListener is true a listener must be registered
            // for the item's group id.
            ChatStore.ChatListener listener = (ChatStore.ChatListener) ChatStore.getListeners(c.store).get(c.item.description);
            GroupRecord record = c.item;
            listener.onMessage(record.description, record.color, c.notifyListener);
        }
    }
}
