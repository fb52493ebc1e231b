package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.NotificationDao;
import app.database.NotificationDaoImpl;
import app.model.ProfileRecord;
import app.sync.NotificationHelper;
import app.sync.NotificationLoadCallback;

import java.util.List;

/**
 * Reads all rows from the notification DAO off the main thread and appends them to the helper's
 * notification list.
 */
public class LoadFavoritesTask extends AsyncTask<Void, Void, List<ProfileRecord>> {
    public FavoritesTarget target;
    public LoadFavoritesTask(FavoritesTarget target) {
        this.target = target;
    }

    @Override
    public List<ProfileRecord> doInBackground(Void... voids) {
        NotificationDao dao = FordoDatabase.getInstance().getNotificationDao();
        // getNotificationDao() must return a NotificationDaoImpl, or this cast throws.
        NotificationDaoImpl impl = (NotificationDaoImpl) dao;
        return impl.getAll();
    }

    @Override
    public void onPostExecute(List<ProfileRecord> notifications) {
        super.onPostExecute(notifications);
        NotificationLoadCallback f = (NotificationLoadCallback) target;
        // target must be a NotificationLoadCallback. The list is appended to and never cleared
        // here.
        NotificationHelper.getNotifications(f.helper).addAll(notifications);
    }
}
