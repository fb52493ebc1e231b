package app.data.tasks;

import android.os.AsyncTask;

import app.database.ContactGroupDaoImpl;
import app.model.ContactGroup;
import app.sync.GroupStore;
import app.sync.GroupDeleteCallback;
import com.tordevel.data.FordoDatabase;

/**
 * Deletes one contact group off the main thread, then drops the matching entry from the in-memory
 * store.
 */
public class DeleteTask extends AsyncTask<Void, Void, Integer> {
    public ContactGroup item;
    public DeleteCallback callback;

    public DeleteTask(ContactGroup item, DeleteCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        ContactGroupDaoImpl dao = (ContactGroupDaoImpl) FordoDatabase.getInstance().getContactDao();
        // delete inside a transaction
        dao.database.b();
        int deleteCount;
        try {
            deleteCount = dao.deleteAdapter.a(item);
            // Skipped if the delete throws; d() in the finally runs either way.
            dao.database.i();
        } finally {
            dao.database.d();
        }
        return deleteCount;
    }

    @Override
    public void onPostExecute(Integer deleteCount) {
        super.onPostExecute(deleteCount);
        GroupDeleteCallback c = (GroupDeleteCallback) callback;

        // Matches on the callback's item id, not this.item. Listeners are refreshed only when a
        // match is found.
        for (int i=0; i<GroupStore.getGroups(c.store).size(); i++) {
            ContactGroup x = (ContactGroup) GroupStore.getGroups(c.store).get(i);
            if(x.id == c.item.id) {
                GroupStore.getGroups(c.store).remove(i);
                GroupStore.refreshListeners(c.store);
                // Stop after the first removal; later entries shift down an index, so continuing
                // would skip one.
                break;
            }

        }
    }

}
