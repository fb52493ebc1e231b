/*
 * Retrofit callback that replaces a group's items with the server's copy. On a response it clears
 * the token's items from the shared ItemStore, parses the body as a JSON array, clears the items
 * sync flag in memory and in preferences, and hands the array to the activity for storing.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.FordoDetailsActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

import app.sync.AppPreferences;
import app.sync.ItemStore;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FordoSyncCallback implements Callback<ResponseBody> {
    public final FordoDetailsActivity activity;
    public final String token;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Runs before the body is read, so the group's items are cleared even when reading or
        // parsing then throws.
        ItemStore.getInstance().removeGroupItems(token);
        try {
            String json = response.body().string();
            JSONArray array = new JSONArray(json);
            AppPreferences profile = FordoDetailsActivity.getProfile(activity);
            // The field and the stored key are set together so the in-memory profile and saved
            // preferences agree.
            profile.itemsSyncFlag = false;
            profile.editor.putBoolean("fordoitemssyncflag", false);
            // commit writes synchronously, so the flag is stored before syncing starts.
            profile.editor.commit();
            FordoDetailsActivity.syncGroupItemsFor(activity, array, token);
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public FordoSyncCallback(FordoDetailsActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Toast.makeText(activity, "Failed to sync fordo items with server!", Toast.LENGTH_SHORT).show();
    }
}
