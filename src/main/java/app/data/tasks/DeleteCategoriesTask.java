package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.model.FrequentItem;
import app.sync.InsertCompleteTask;

import java.util.List;

/**
 * Counts the items up through insertOrIncrement, then runs the InsertCompleteTask target once that is
 * done.
 */
public class DeleteCategoriesTask extends AsyncTask<Void, Void, Void> {

    public CompletionTarget target;
    public List<FrequentItem> items;

    public DeleteCategoriesTask(List<FrequentItem> items, CompletionTarget target) {
        this.items = items;
        this.target = target;
    }

    @Override
    public Void doInBackground(Void... voids) {
        FordoDatabase.getInstance().getNotificationDao().insertOrIncrement(items);
        return null;
    }

    @Override
    public void onPostExecute(Void chatRecords) {
        super.onPostExecute(chatRecords);
        // target must be an InsertCompleteTask. run() is called directly on the main thread, not
        // posted.
        InsertCompleteTask t = (InsertCompleteTask) target;
        t.run();
    }
}
