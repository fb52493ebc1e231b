/*
 * Inserts a list of contacts inside one database transaction on a background thread. On the main
 * thread it hands the new row ids to a ContactSyncCallback, in the order the insert adapter
 * returns them.
 */
package app.data.tasks;

import android.os.AsyncTask;

import app.database.ContactDaoImpl;
import app.model.ContactRecord;
import app.sync.ContactSyncCallback;
import com.tordevel.data.FordoDatabase;

import java.util.List;

public class InsertListTask extends AsyncTask<Void, Void, long[]> {
    public List<ContactRecord> items;
    public LoadCallback callback;

    public InsertListTask(List<ContactRecord> items, LoadCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public long[] doInBackground(Void... voids) {
        ContactDaoImpl dao = (ContactDaoImpl) FordoDatabase.getInstance().getContactDao();
        // insert inside a transaction
        dao.database.beginTransaction();
        long[] ids;
        try {
            ids = dao.insertAdapter.insertAndReturnIdsArray(items);
            // Skipped if the insert throws; endTransaction() in the finally runs either way.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        // ids is definitely assigned here: if the insert throws, the exception leaves the method
        // after the finally and never reaches this return.
        return ids;
    }

    @Override
    public void onPostExecute(long[] ids) {
        super.onPostExecute(ids);
        ContactSyncCallback c = (ContactSyncCallback) callback;
        c.applyIds(ids);
    }
}
