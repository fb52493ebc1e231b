package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.SearchProductDao;
import app.database.SearchProductDaoImpl;
import app.model.SearchProduct;

/**
 * Stores one SearchProduct and passes the new row id to the target on the main thread.
 */
public class InsertHistoryTask extends AsyncTask<Void, Void, Long> {


    public HistoryIdTarget target;
    public SearchProduct item;

    public InsertHistoryTask(SearchProduct item, HistoryIdTarget target) {
        this.item = item;
        this.target = target;
    }


    @Override
    public Long doInBackground(Void... voids) {
        SearchProductDao dao = FordoDatabase.getInstance().getSearchProductDao();
        SearchProductDaoImpl impl = (SearchProductDaoImpl) dao;
        // Inserts inside a database transaction and keeps the new row id
        impl.database.beginTransaction();
        long id;
        try {
            id = impl.insertAdapter.insertAndReturnId(item);
            // Skipped if insertAndReturnId(item) throws; endTransaction() always runs.
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        return id;
    }

    @Override
    public void onPostExecute(Long id) {
        super.onPostExecute(id);

        // The target is the store caller's UnknownProductCallback.
        target.onIdReceived(id);
    }
}
