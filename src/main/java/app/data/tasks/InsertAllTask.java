package app.data.tasks;

import android.os.AsyncTask;

import app.model.ContactGroup;
import app.sync.GroupStore;
import app.sync.ItemsDeleteCallback;
import com.tordevel.data.FordoDatabase;

import java.util.List;

/**
 * Inserts contact groups, copies each returned id onto the callback's items, then adds them to the
 * store.
 */
public class InsertAllTask extends AsyncTask<Void, Void, long[]> {
    public List<ContactGroup> items;
    public InsertAllCallback callback;

    public InsertAllTask(List<ContactGroup> items, InsertAllCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public long[] doInBackground(Void... voids) {
        return FordoDatabase.getInstance().getContactDao().insertAll(items);
    }

    @Override
    public void onPostExecute(long[] newGroupIds) {
        super.onPostExecute(newGroupIds);
        ItemsDeleteCallback c = (ItemsDeleteCallback) callback;

        // Ids are matched by position, so c.items must be in the same order as the inserted list
        // and no longer than it.
        for(int i=0; i < c.items.size(); i++) {
            ContactGroup a = (ContactGroup) c.items.get(i);
            a.id = newGroupIds[i];
        }

        GroupStore.getGroups(c.store).addAll(c.items);
        GroupStore.notifyItemsLoaded(c.store);
    }
}
