/*
 * Reads all contacts through the contact DAO on a background thread. It passes the list straight
 * to the ListCallback on the main thread, with no store in between.
 */
package app.data.tasks;

import android.os.AsyncTask;

import app.database.ContactDaoImpl;
import app.model.ContactRecord;
import com.tordevel.data.FordoDatabase;

import java.util.List;

public class LoadListTask extends AsyncTask<Void, Void, List<ContactRecord>> {
    public ListCallback callback;

    public LoadListTask(ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public List<ContactRecord> doInBackground(Void... voids) {
        return ((ContactDaoImpl) FordoDatabase.getInstance().getContactDao()).getAllContacts();
    }

    @Override
    public void onPostExecute(List<ContactRecord> contacts) {
        super.onPostExecute(contacts);
        callback.onItemsLoaded(contacts);
    }
}
