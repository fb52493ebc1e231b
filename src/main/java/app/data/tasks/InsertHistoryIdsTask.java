package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.SearchProductDao;
import app.database.SearchProductDaoImpl;
import app.model.SearchProduct;

import java.util.List;

/**
 * Stores a list of SearchProduct rows and hands the returned id array to the target on the main
 * thread.
 */
public class InsertHistoryIdsTask extends AsyncTask<Void, Void, long[]> {

    public HistoryIdsTarget target;
    public List<SearchProduct> items;

    public InsertHistoryIdsTask(List<SearchProduct> items, HistoryIdsTarget target) {
        this.items = items;
        this.target = target;
    }

    @Override
    public long[] doInBackground(Void... voids) {
        SearchProductDao dao = FordoDatabase.getInstance().getSearchProductDao();
        // getSearchProductDao() must return a SearchProductDaoImpl, or this cast throws.
        SearchProductDaoImpl impl = (SearchProductDaoImpl) dao;
        // Inserts inside a database transaction and keeps the new row ids
        impl.database.beginTransaction();
        long[] ids;
        try {
            ids = impl.insertAdapter.insertAndReturnIdsArray(items);
            // Skipped if insertAndReturnIdsArray(items) throws; endTransaction() always runs.
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        return ids;
    }

    @Override
    public void onPostExecute(long[] longs) {
        super.onPostExecute(longs);

        // The target is FordoDetailsActivity's EmptyLongArrayListener.
        target.onLongArray(longs);

    }
}
