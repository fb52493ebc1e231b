/*
 * Loads FrequentItem rows on a worker thread and hands the list to a CategoriesCallback on the
 * main thread.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.model.FrequentItem;

import java.util.List;

public class LoadCategoriesTask extends AsyncTask<Void, Void, List<FrequentItem>> {
    public int categoryId;
    public CategoriesCallback callback;

    public LoadCategoriesTask(int categoryId, CategoriesCallback callback) {
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public List<FrequentItem> doInBackground(Void... voids) {
        // Zero selects all rows through getAll. Any other id, negatives included, filters with
        // getByCategory, so categoryId 4 returns getByCategory(4).
        if (categoryId == 0) {
            return FordoDatabase.getInstance().getFrequentItemDao().getAll();
        }

        return FordoDatabase.getInstance().getFrequentItemDao().getByCategory(categoryId);
    }

    @Override
    public void onPostExecute(List<FrequentItem> frequentItemList) {
        super.onPostExecute(frequentItemList);
        callback.onCategoriesLoaded(frequentItemList);
    }
}
