/*
 * Inserts one UserProfile through the DAO's insertion adapter on a worker thread and returns its
 * new row id to an IdCallback on the main thread. If the insert throws, endTransaction runs
 * without the success mark, the work is rolled back, and the callback is never called.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.UserProfileDao;
import app.database.UserProfileDaoImpl;
import app.model.UserProfile;

public class InsertItemIdTask extends AsyncTask<Void, Void, Long> {

    public UserProfile item;
    public IdCallback callback;

    public InsertItemIdTask(UserProfile item, IdCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public Long doInBackground(Void... voids) {
        UserProfileDao userProfileDao = FordoDatabase.getInstance().getUserProfileDao();
        // Throws ClassCastException if getUserProfileDao() returns another implementation.
        UserProfileDaoImpl dao = (UserProfileDaoImpl) userProfileDao;
        // Inserts inside a database transaction and keeps the new row id
        dao.database.beginTransaction();
        long id;
        try {
            id = dao.insertionAdapter.insertAndReturnId(item);
            // Skipped if insertAndReturnId(item) throws; endTransaction() always runs.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return id;
    }

    @Override
    public void onPostExecute(Long l) {
        super.onPostExecute(l);
        callback.onIdInserted(l);
    }
}
