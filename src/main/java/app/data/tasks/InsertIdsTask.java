/*
 * Inserts a list of ItemRecord rows through the item DAO's insertAll on a worker thread, then
 * passes the returned row-id array to an IdsCallback on the main thread.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.ChatSyncBase;
import app.model.ItemRecord;

import java.util.List;

public class InsertIdsTask extends AsyncTask<Void, Void, long[]> {
    public List<ItemRecord> items;
    public IdsCallback callback;


    public InsertIdsTask(List<ItemRecord> items, IdsCallback callback) {
        this.items = items;
        this.callback = callback;
    }


    @Override
    public long[] doInBackground(Void... voids) {
        ChatSyncBase fordoItemDao = FordoDatabase.getInstance().getFordoItemDao();
        return fordoItemDao.insertAll(items);
    }


    @Override
    public void onPostExecute(long[] longs) {
        super.onPostExecute(longs);
        // A null callback throws NullPointerException here, after the rows are already stored.
        callback.onIdsInserted(longs);
    }
}
