package app.data.tasks;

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
        ChatDao itemDao = FordoDatabase.getInstance().getItemDao();
        ChatDaoImpl i = (ChatDaoImpl) itemDao;
        a.a.c.a.f_2 statement = i.deleteMessageStatement.a();
        // Runs the statement inside a database transaction and releases it afterwards
        i.database.b();
        try {
            // A null name takes the one-argument call on slot 1. Any other name takes the
            // two-argument call with the value.
            if (name == null) {
                statement.a(1);
            } else {
                statement.a(1, name);
            }
            int count = ((a.a.c.a.a.g_2) statement).a();
            i.database.i();
            // The finally block still runs before this value leaves the method.
            return count;
        } finally {
            i.database.d();
            // Handed back after d(), in finally, so the statement is returned even when the call
            // throws.
            i.deleteMessageStatement.a(statement);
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
