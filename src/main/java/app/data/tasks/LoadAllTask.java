package app.data.tasks;

import android.os.AsyncTask;

import app.model.ContactGroup;
import app.sync.ItemLoadCallback;
import app.sync.GroupStore;
import com.tordevel.data.FordoDatabase;

import java.util.List;

/**
 * Loads every contact group and appends them to the store. Entries already in the store are kept.
 */
public class LoadAllTask extends AsyncTask<Void, Void, List<ContactGroup>> {
    public LoadAllCallback callback;

    public LoadAllTask(LoadAllCallback callback) {
        this.callback = callback;
    }

    @Override
    public List<ContactGroup> doInBackground(Void... voids) {
        return FordoDatabase.getInstance().getContactDao().getAllContactGroups();
    }

    @Override
    public void onPostExecute(List<ContactGroup> contacts) {
        super.onPostExecute(contacts);
        ItemLoadCallback c = (ItemLoadCallback) callback;
        GroupStore.getGroups(c.store).addAll(contacts);
    }

}
