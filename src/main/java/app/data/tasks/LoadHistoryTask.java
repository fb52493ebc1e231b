/*
 * Loads search-history rows through SearchProductDaoImpl's getAll on a worker thread and delivers
 * the list to a HistoryCallback on the main thread.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.SearchProductDao;
import app.database.SearchProductDaoImpl;
import app.model.SearchProduct;

import java.util.List;

public class LoadHistoryTask extends AsyncTask<Void, Void, List<SearchProduct>> {

    public HistoryCallback callback;

    public LoadHistoryTask(HistoryCallback callback) {
        this.callback = callback;
    }


    @Override
    public List<SearchProduct> doInBackground(Void... voids) {
        SearchProductDao dao = FordoDatabase.getInstance().getSearchProductDao();
        // getSearchProductDao() must return a SearchProductDaoImpl, or this cast throws.
        return ((SearchProductDaoImpl) dao).getAll();
    }

    @Override
    public void onPostExecute(List<SearchProduct> products) {
        super.onPostExecute(products);
        // Gets whatever getAll returned, with no null or empty check; if the read throws, this
        // call never happens.
        callback.onHistoryLoaded(products);
    }
}
