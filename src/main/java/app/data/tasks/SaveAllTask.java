package app.data.tasks;

import android.os.AsyncTask;

import app.model.ContactGroup;
import app.sync.GroupStore;
import app.sync.ItemsSaveCallback;
import com.tordevel.data.FordoDatabase;

import java.util.List;

/**
 * Saves a list of contact groups, then adds the callback's items to the store and notifies.
 */
public class SaveAllTask extends AsyncTask<Void, Void, Void> {
    public List<ContactGroup> items;
    public SaveCallback callback;

    public SaveAllTask(List<ContactGroup> items, SaveCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        FordoDatabase.getInstance().getContactDao().insertAllInTransaction(items);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        ItemsSaveCallback c = (ItemsSaveCallback) callback;
        // The callback's items go in with whatever ids they already hold; none are read back here.
        GroupStore.getGroups(c.store).addAll(c.items);
        GroupStore.notifyItemsLoaded(c.store);
    }
}
