/*
 * Loads the chat rows through ChatDaoImpl's getAllChats off the main thread. It then appends the
 * raw list to the message list of the ChatStore held by a ChatLoadCallback target.
 */
package app.data.tasks;

import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.ChatDao;
import app.database.ChatDaoImpl;
import app.data.sync.ChatLoadCallback;
import app.sync.ChatStore;

import java.util.List;

public class LoadRecentItemsTask extends AsyncTask<Void, Void, List> {
    public RecentItemsTarget target;



    public LoadRecentItemsTask(RecentItemsTarget target) {
        this.target = target;
    }

    @Override
    public List doInBackground(Void... voids) {
        ChatDao chatDao = FordoDatabase.getInstance().getChatDao();
        ChatDaoImpl dao = (ChatDaoImpl) chatDao;
        return dao.getAllChats();
    }

    @Override
    public void onPostExecute(List chatRecords) {
        super.onPostExecute(chatRecords);
        // A target of any other type throws ClassCastException; rows are appended without clearing
        // the list or notifying listeners.
        ChatLoadCallback c = (ChatLoadCallback) target;
        List h = ChatStore.getMessages(c.store);
        h.addAll(chatRecords);
    }
}
