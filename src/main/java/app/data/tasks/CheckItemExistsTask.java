/*
 * Checks off the main thread whether a UserProfile row exists and reports the answer to an
 * ExistsCallback on the main thread. The background step reads one profile through
 * UserProfileDaoImpl and turns a null result into false.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.UserProfileDao;
import app.database.UserProfileDaoImpl;
import app.model.UserProfile;

public class CheckItemExistsTask extends AsyncTask<Void, Void, Boolean> {

    public ExistsCallback callback;


    public CheckItemExistsTask(ExistsCallback callback) {
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        UserProfileDao userProfileDao = FordoDatabase.getInstance().getUserProfileDao();
        // Throws ClassCastException if getUserProfileDao() returns another implementation.
        UserProfileDaoImpl dao = (UserProfileDaoImpl) userProfileDao;
        UserProfile profile = dao.getUserProfile();
        return profile != null;
    }


    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        callback.onExistsResult(aBoolean);
    }
}
