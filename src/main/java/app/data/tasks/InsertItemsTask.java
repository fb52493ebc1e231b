package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.ChatSyncBase;
import app.database.FordoItemDao;
import app.model.ItemRecord;

import java.util.List;

/**
 * Passes items to the DAO's deleteAdapter on a worker thread, then hands the returned int to
 * callback on the main thread.
 */
public class InsertItemsTask extends AsyncTask<Void, Void, Integer> {
    public List<ItemRecord> items;
    public InsertCallback callback;


    public InsertItemsTask(List<ItemRecord> items, InsertCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        ChatSyncBase fordoItemDao = FordoDatabase.getInstance().getFordoItemDao();
        // getFordoItemDao() must return a FordoItemDao, or this cast throws.
        FordoItemDao dao = (FordoItemDao) fordoItemDao;
        // Runs the adapter call inside a database transaction
        dao.database.beginTransaction();
        int count;
        try {
            count = dao.deleteAdapter.handleMultiple(items);
            // Skipped if handleMultiple(items) throws; endTransaction() always runs.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return count;
    }

    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        callback.onInserted(integer);
    }
}
