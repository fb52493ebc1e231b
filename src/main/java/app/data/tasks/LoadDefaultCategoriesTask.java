package app.data.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.tordevel.activities.LoginActivity;
import com.tordevel.data.FordoDatabase;

import app.database.CategoryDaoImpl;
import app.fordo.listeners.SplashScreenBinder;
import app.model.FishRecord;
import app.sync.AppPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds category records from the bundled JSON asset, stores them, sets the preference flag, then
 * opens the login screen.
 */
public class LoadDefaultCategoriesTask extends AsyncTask<Void, Void, Void> {

    public DefaultCategoriesTarget target;
    public Context context;

    public LoadDefaultCategoriesTask(Context context, DefaultCategoriesTarget target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public Void doInBackground(Void... voids) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("default_fordo_categories.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // An IOException is only logged, so json stays null when the asset cannot be read.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        List<FishRecord> itemRecords = new ArrayList<>();

        JSONObject tObj = null;
        try {
            tObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = tObj.getJSONArray("default_fordo_categories");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Each entry must carry cat_id, p_id and name. For example
                // {"cat_id":3,"p_id":7,"name":"Fruit"} becomes stage 3, age 7, name "Fruit".
                int categoryId = object.getInt("cat_id");
                int productId = object.getInt("p_id");
                String name = object.getString("name");

                FishRecord item = new FishRecord();
                item.stage = categoryId;
                item.age = productId;
                item.name = name;
                itemRecords.add(item);
            }
        } catch (JSONException e) {
            // A bad entry ends the loop, but the records parsed before it are still inserted
            // below.
            e.printStackTrace();
        }

        // getCategoryDao() must return a CategoryDaoImpl, or this cast throws.
        CategoryDaoImpl dao = (CategoryDaoImpl) FordoDatabase.getInstance().getCategoryDao();
        // Inserts the categories inside a database transaction
        dao.database.b();
        try {
            dao.insertionAdapter.a(itemRecords);
            // Reached only when a(itemRecords) returns normally; d() in finally runs either way.
            dao.database.i();
        } finally {
            dao.database.d();
        }

        Log.d("FordoCategorySync", "Sync Completed");

        return null;
    }

    @Override
    public void onPostExecute(Void chatRecords) {
        super.onPostExecute(chatRecords);
        // target must be a SplashScreenBinder. The flag is set only after doInBackground has
        // finished without throwing.
        SplashScreenBinder t = (SplashScreenBinder) target;
        AppPreferences preferences = t.preferences;
        preferences.defaultCategoriesCreated = true;
        preferences.editor.putBoolean("defaultcategories", true);
        // commit() writes synchronously, so the flag is stored before the next activity starts.
        preferences.editor.commit();

        Intent intent = new Intent(t.activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the current task, so Back does not return to
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        t.activity.startActivity(intent);
    }
}
