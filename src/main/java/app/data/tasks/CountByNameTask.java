package app.data.tasks;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.os.AsyncTask;

import com.tordevel.data.FordoDatabase;

import app.database.ChatDao;
import app.database.ChatDaoImpl;
import app.sync.ChatStore;
import app.sync.ItemNameCallback;

/**
 * Runs deleteMessageStatement with name bound, then reports the returned count to the listener at
 * the target's position.
 */
public class CountByNameTask extends AsyncTask<Void, Void, Integer> {

    public String name;
    public ItemCountTarget target;

    public CountByNameTask(String name, ItemCountTarget target) {
        this.name = name;
        this.target = target;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        ChatDao chatDao = FordoDatabase.getInstance().getChatDao();
        ChatDaoImpl dao = (ChatDaoImpl) chatDao;
        SupportSQLiteStatement statement = dao.deleteMessageStatement.acquire();
        // Runs the statement inside a database transaction and releases it afterwards
        dao.database.beginTransaction();
        try {
            // A null name binds NULL to slot 1. Any other name is bound there as text.
            if (name == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, name);
            }
            int count = statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            // The finally block still runs before this value leaves the method.
            return count;
        } finally {
            dao.database.endTransaction();
            // Handed back after endTransaction(), in finally, so the statement is returned even when
            // the call throws.
            dao.deleteMessageStatement.release(statement);
        }
    }

    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Never null, because doInBackground always returns a boxed int.
        int count = integer;
        // target must be an ItemNameCallback. jid must still key a listener in the store
        // when this runs.
        ItemNameCallback t = (ItemNameCallback) target;
        ((ChatStore.ChatListener) ChatStore.getListeners(t.store).get(t.jid)).onMessagesDeleted(count);
    }
}
