package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.UserProfileDao;
import app.database.UserProfileDaoImpl;
import app.model.UserProfile;

/**
 * Updates one UserProfile through updateAdapter, then tells callback on the main thread.
 */
public class DeleteItemTask extends AsyncTask<Void, Void, Void> {

    public UserProfile item;
    public DeletedCallback callback;

    public DeleteItemTask(UserProfile item, DeletedCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        UserProfileDao userProfileDao = FordoDatabase.getInstance().getUserProfileDao();
        // getUserProfileDao() must return a UserProfileDaoImpl, or this cast throws.
        UserProfileDaoImpl dao = (UserProfileDaoImpl) userProfileDao;
        // Runs the adapter call inside a database transaction
        dao.database.beginTransaction();
        try {
            dao.updateAdapter.handle(item);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void l) {
        super.onPostExecute(l);
        // Fires only after a delete that did not throw. If doInBackground throws, onPostExecute
        // never runs.
        callback.onDeleted();
    }
}
