/*
 * Saves one ProfileRecord through the notification DAO's insert adapter on a worker thread. Then,
 * on the main thread, it stamps the returned row id onto the target's notification, adds that
 * notification to the helper's list and notifies the helper. The item field is what gets written;
 * the object that receives the id is the target's notification field.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.NotificationDao;
import app.database.NotificationDaoImpl;
import app.model.ProfileRecord;
import app.sync.NotificationHelper;
import app.sync.NotificationSaveCallback;

public class InsertItemTask extends AsyncTask<Void, Void, Long> {

    public ProfileRecord item;

    public InsertItemTarget target;

    public InsertItemTask(ProfileRecord item, InsertItemTarget target) {
        this.item = item;
        this.target = target;
    }

    @Override
    public Long doInBackground(Void... voids) {
        NotificationDao notificationDao = FordoDatabase.getInstance().getNotificationDao();
        // Throws ClassCastException if getNotificationDao() returns another implementation.
        NotificationDaoImpl dao = (NotificationDaoImpl) notificationDao;
        // Inserts inside a database transaction and keeps the new row id
        dao.database.beginTransaction();
        long id;
        try {
            id = dao.insertAdapter.insertAndReturnId(item);
            // Skipped if insertAndReturnId(item) throws; endTransaction() always runs.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return id;
    }

    @Override
    public void onPostExecute(Long aLong) {
        super.onPostExecute(aLong);
        NotificationSaveCallback u = (NotificationSaveCallback) target;
        // Set before the add so listeners see the notification with its row id; aLong is never
        // null here because doInBackground boxes a primitive long.
        u.notification.setRecordId(aLong.longValue());
        NotificationHelper.getNotifications(u.helper).add(u.notification);
        NotificationHelper.notifyListeners(u.helper);

    }
}
