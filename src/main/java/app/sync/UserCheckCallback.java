/*
 * Handles the server's answer on which device contacts are registered users. The reply's
 * comma-separated number list is matched against normalized device numbers. The matches go to
 * ContactStore.filterContacts with a ContactFilterCallback, which syncs those not stored yet and
 * reports success. A bad reply or a failed call reports failure, and an empty list reports
 * success, straight to the SyncCallback held by the load task.
 */
package app.sync;

import android.util.Log;

import com.tordevel.services.ContactSyncingService;

import app.model.ContactRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCheckCallback implements retrofit2.Callback<okhttp3.ResponseBody> {


    public final ContactSyncingService.ContactLoadTask loadTask;
    public final List<ContactRecord> deviceContacts;


    public UserCheckCallback(ContactSyncingService.ContactLoadTask loadTask, List<ContactRecord> deviceContacts) {
        this.loadTask = loadTask;
        this.deviceContacts = deviceContacts;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // Logged for any HTTP response, error statuses included; the body handling below decides
        // the outcome.
        Log.d("QuilloUserCheckStatus","Success");

            String userNumbers = "";
        try {
            // An IOException or JSONException reports failure, as a failed call does. Only a
            // reply that lists no users reaches the else branch below, which reports success.
            String jsonData = response.body().string();
            JSONObject jResponse = new JSONObject(jsonData);
            userNumbers = jResponse.getString("fordo_users");
            Log.d("QuilloContacts",jsonData);
        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(call, e);
            return;
        } catch (Exception e) {
            SyncCallback syncCallback = (SyncCallback) ContactSyncingService.ContactLoadTask.getListener(this.loadTask);
            syncCallback.onFailure();
            return;
        }

        Log.d("FilteredQuilloContacts", "Collect device Contact matching server returned contacts");

        if ( !userNumbers.equals("") ) {
            // The split does not trim: "12,34" gives "12" and "34", but "12, 34" gives " 34",
            // which cannot match a device number because spaces are removed from those.
            String [] numbers = userNumbers.split(",");
            List<ContactRecord> matchedContacts= new ArrayList<>();
            for(int i = 0 ; i < numbers.length ; i++ ) {
                String serverNumber = numbers[i];
                    // Each server number takes the first device contact whose normalized phone
                    // equals it; device numbers are cleaned as in ContactFilterCallback, while
                    // server numbers are compared as sent.
                    for (int j = 0; j < deviceContacts.size(); j++) {
                        ContactRecord deviceContact = deviceContacts.get(j);
                        String phone = deviceContact.phone;
                        phone = phone.replace(" ", "");
                        phone = phone.replace("-", "");
                        phone = phone.replace("+88", "");
                        phone = phone.replaceFirst("0088", "");
                        if (phone.equals(serverNumber) ) {
                            matchedContacts.add(deviceContacts.get(j));
                            break;
                        }
                    }

            }

            Log.d("FilteredQuilloContacts", "Contact filtering async service called");

            ArrayList<ContactRecord> input = new ArrayList<>(matchedContacts);
            ContactStore.getInstance().filterContacts(new ContactFilterCallback(this , input));

        }
        else {
            SyncCallback syncCallback = (SyncCallback) ContactSyncingService.ContactLoadTask.getListener(this.loadTask);
            syncCallback.onSuccess();
        }

    }

    /**
     * Also called from onResponse on read and JSON errors, so those report failure through the
     * same path as a failed call.
     */
    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        Log.d("QuilloUserCheckStatus","Failed");
        SyncCallback syncCallback = (SyncCallback) ContactSyncingService.ContactLoadTask.getListener(this.loadTask);
        syncCallback.onFailure();
    }
}
