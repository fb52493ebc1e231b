package app.sync;

import android.util.Log;

import com.tordevel.services.ContactSyncingService;

import app.model.ContactRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's user-check reply and narrows the device contacts to those the server lists.
 */
public class UserCheckCallback implements retrofit2.Callback<okhttp3.ResponseBody> {


    public final ContactSyncingService.ContactLoadTask service;
    public final List<ContactRecord> ids;


    public UserCheckCallback(ContactSyncingService.ContactLoadTask service, List<ContactRecord> ids) {
        this.service = service;
        this.ids = ids;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        Log.d("QuilloUserCheckStatus","Success");

            String contact_list = "";
        try {
            // An IOException or JSONException reports failure, as a failed call does. Only a
            // reply that lists no users reaches the else branch below, which reports success.
            String response_code = response.body().string();
            JSONObject jResponse = new JSONObject(response_code);
            contact_list = jResponse.getString("fordo_users");
            Log.d("QuilloContacts",response_code);
        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(call, e);
            return;
        } catch (Exception e) {
            SyncCallback service = (SyncCallback) ContactSyncingService.ContactLoadTask.getListener(this.service);
            service.onFailure();
            return;
        }

        Log.d("FilteredQuilloContacts", "Collect device Contact matching server returned contacts");

        if ( !contact_list.equals("") ) {
            // Server numbers are split on "," only and compared untrimmed. Only the device-side
            // numbers are normalised.
            String [] numbers = contact_list.split(",");
            List<ContactRecord> filteredIds= new ArrayList<>();
            for(int i = 0 ; i < numbers.length ; i++ ) {
                String normalized_number = numbers[i];
                    for (int j = 0; j < ids.size(); j++) {
                        ContactRecord next = ids.get(j);
                        String phone = next.phone;
                        phone = phone.replace(" ", "");
                        phone = phone.replace("-", "");
                        phone = phone.replace("+88", "");
                        phone = phone.replaceFirst("0088", "");
                        if (phone.equals(normalized_number) ) {
                            filteredIds.add(ids.get(j));
                            // Each server number picks only the first device contact that matches.
                            break;
                        }
                    }

            }

            Log.d("FilteredQuilloContacts", "Contact filtering async service called");

            // Passes a fresh ArrayList copy to the filter callback.
            ArrayList<ContactRecord> input = new ArrayList<>(filteredIds);
            ContactStore.getInstance().filterContacts(new ContactFilterCallback(this , input));

        }
        else {
            SyncCallback service = (SyncCallback) ContactSyncingService.ContactLoadTask.getListener(this.service);
            service.onSuccess();
        }

    }

    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        Log.d("QuilloUserCheckStatus","Failed");
        SyncCallback service = (SyncCallback) ContactSyncingService.ContactLoadTask.getListener(this.service);
        service.onFailure();
    }
}
