/*
 * Loads FishRecord categories on a worker thread and rebuilds a dashboard fragment's list through
 * a FragmentHolder target. On the main thread it assigns icons, appends the rows, and fills each
 * entry's count and expense from ItemStore. It then adds a buildNewFordo entry and redraws the
 * adapter.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.chat.DashboardFragment;
import app.chat.FragmentHolder;
import app.database.CategoryDao;
import app.database.CategoryDaoImpl;
import app.model.FishRecord;
import app.sync.ItemStore;

import java.util.List;

public class RefreshCategoriesTask extends AsyncTask<Void, Void, List<FishRecord>> {

    public CategoryListTarget target;

    public RefreshCategoriesTask(CategoryListTarget target) {
        this.target = target;
    }

    @Override
    public List<FishRecord> doInBackground(Void... voids) {
        CategoryDao dao = FordoDatabase.getInstance().getCategoryDao();
        CategoryDaoImpl d = (CategoryDaoImpl) dao;
        return d.getAllCategories();
    }

    @Override
    public void onPostExecute(List<FishRecord> categoryRecords) {
        super.onPostExecute(categoryRecords);
        FragmentHolder f = (FragmentHolder) target;

        List itms = f.fragment.items;

        f.fragment.assignIcons(categoryRecords);
        itms.addAll(categoryRecords);

        // Walks the whole items list, not only the new rows, so entries already there are
        // recounted. Runs before the buildNewFordo entry is added, so that entry gets no count.
        for (int i = 0; i < f.fragment.items.size(); i++) {
            ((FishRecord) f.fragment.items.get(i)).setItemCount(ItemStore.getInstance().countItems(((FishRecord) f.fragment.items.get(i)).catId));
            ((FishRecord) f.fragment.items.get(i)).setExpense(ItemStore.getInstance().totalPurchased(((FishRecord) f.fragment.items.get(i)).catId));
        }

        f.fragment.items.add(f.fragment.buildNewFordo());

        f.fragment.fordoAdapter.notifyDataSetChanged();
    }
}
