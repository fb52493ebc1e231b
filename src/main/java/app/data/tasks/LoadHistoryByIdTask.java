/*
 * Reads the SearchProduct rows for one category through getByFordoCategory on a worker thread and
 * passes them to a ListConsumer on the main thread.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.SearchProductDao;
import app.database.SearchProductDaoImpl;
import app.model.SearchProduct;

import java.util.List;

public class LoadHistoryByIdTask extends AsyncTask<Void, Void, List<SearchProduct>> {
    public ListConsumer target;
    public int categoryId;

    public LoadHistoryByIdTask(ListConsumer target, int categoryId) {
        this.target = target;
        this.categoryId = categoryId;
    }

    @Override
    public List<SearchProduct> doInBackground(Void... voids) {
        SearchProductDao dao = FordoDatabase.getInstance().getSearchProductDao();
        // Throws ClassCastException for any other DAO implementation; categoryId is passed as
        // given, and zero has no special meaning here.
        return ((SearchProductDaoImpl) dao).getByFordoCategory(categoryId);
    }

    @Override
    public void onPostExecute(List<SearchProduct> products) {
        super.onPostExecute(products);
        // The target is AddProductDialog's SearchFilterCallback.
        target.filter(products);
    }
}
