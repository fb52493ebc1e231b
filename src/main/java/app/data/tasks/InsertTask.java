package app.data.tasks;

import android.os.AsyncTask;

import app.database.ContactGroupDaoImpl;
import app.model.ContactGroup;
import app.sync.ItemSendCallback;
import app.sync.GroupStore;
import com.tordevel.data.FordoDatabase;

/**
 * Inserts one contact group off the main thread and stores it under the returned row id.
 */
public class InsertTask extends AsyncTask<Void, Void, Long> {
    public ContactGroup item;
    public InsertCallback2 callback;

    public InsertTask(ContactGroup item, InsertCallback2 callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public Long doInBackground(Void... voids) {
        ContactGroupDaoImpl dao = (ContactGroupDaoImpl) FordoDatabase.getInstance().getContactDao();
        // insert inside a transaction
        dao.database.b();
        long newGroupId;
        try {
            newGroupId = dao.insertAdapter.a(item);
            // Skipped if the insert throws; d() in the finally runs either way.
            dao.database.i();
        } finally {
            dao.database.d();
        }
        return newGroupId;
    }

    @Override
    public void onPostExecute(Long newGroupId) {
        super.onPostExecute(newGroupId);
        ItemSendCallback c = (ItemSendCallback) callback;
        // The id is set before the add, so the store never holds this item without its row id.
        c.item.id = newGroupId;

        GroupStore.getGroups(c.store).add(c.item);
        GroupStore.notifyItemsLoaded(c.store);
    }
}
