/*
 * Fetches the UserProfile that getEarliestUserProfile returns, off the main thread, and hands it
 * to an ItemCallback on the main thread. The task keeps no result beyond that single callback
 * call.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.UserProfileDao;
import app.database.UserProfileDaoImpl;
import app.model.UserProfile;

public class LoadLatestItemTask extends AsyncTask<Void, Void, UserProfile> {
    /**
     * Must be non-null when the task finishes; it is called once, on the main thread.
     */
    public ItemCallback callback;

    public LoadLatestItemTask(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public UserProfile doInBackground(Void... voids) {
        UserProfileDao userProfileDao = FordoDatabase.getInstance().getUserProfileDao();
        UserProfileDaoImpl dao = (UserProfileDaoImpl) userProfileDao;
        // getUserProfileDao() must return a UserProfileDaoImpl; the result goes to the callback
        // unchecked, even if null.
        return dao.getEarliestUserProfile();
    }

    @Override
    public void onPostExecute(UserProfile userProfileRecord) {
        super.onPostExecute(userProfileRecord);
        callback.onItemLoaded(userProfileRecord);
    }
}
