/*
 * Reads the device's phone contacts in a background job and sends their normalised numbers to the
 * server to find out which of them are users. onStartJob builds a ContactLoadTask and runs it only
 * when READ_CONTACTS is granted. doInBackground queries one name and number per phone row. On the
 * main thread, onPostExecute either reports a missing token or an empty contact list to the
 * SyncCallback, or posts a comma-separated number list as JSON with a UserCheckCallback. onStopJob
 * cancels the running task.
 */
package com.tordevel.services;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import app.model.ContactRecord;
import app.net.service.FordoUserService;
import app.sync.AppPreferences;
import app.sync.SyncCallback;
import app.sync.UserCheckCallback;

import android.support.v4.content.ContextCompat;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import app.net.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactSyncingService extends JobService {

    /**
     * Kept in a field so onStopJob() can cancel the same task that onStartJob() created.
     */
    public AsyncTask<Void, Void, List<ContactRecord>> syncTask;
    public AppPreferences prefs;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d("Contact_Syncing", "Started");
        prefs = new AppPreferences(this);
        // May be null; the task checks this only after loading contacts, in onPostExecute, and
        // then reports onNoAuthToken instead of calling the server.
        String userToken = prefs.token;
        // The task is built even when it will not run, so onStopJob() always has a
        // non-null task to cancel.
        syncTask = new ContactLoadTask(this, userToken, new SyncCallback(this, jobParameters));

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            syncTask.execute();
        } else {
            // Without the permission the task never executes, and jobFinished() is called at once
            // with these parameters and true.
            jobFinished(jobParameters, true);
            Log.d("JobScheduler", "Failure");
        }

        // True tells the scheduler that the work continues after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        if (syncTask != null) {
            // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask does not run
            // onPostExecute, so no request is sent.
            syncTask.cancel(true);
        }
        // False asks the scheduler not to reschedule the stopped job.
        return false;
    }

    /**
     * Empty marker type; onPostExecute casts the listener to SyncCallback, so any other
     * implementation fails there with a ClassCastException.
     */
    public interface ContactSyncListener {
    }

    public static class ContactLoadTask extends AsyncTask<Void, Void, List<ContactRecord>> {
        /**
         * Weak so that the task alone does not keep the service from being garbage collected.
         */
        public WeakReference<Context> contextRef;
        public ContactSyncListener listener;
        public String authToken;

        @Override
        public List<ContactRecord> doInBackground(Void... params) {
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};

            ArrayList<ContactRecord> phoneContacts = new ArrayList<>();
            ContentResolver cr = contextRef.get().getContentResolver();

            // Permission is checked again because it can be revoked between onStartJob() and this
            // background run; without it the list stays empty.
            if (ContextCompat.checkSelfPermission(contextRef.get(), android.Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                // Each row of Phone.CONTENT_URI is one phone number, so a contact with two numbers
                // yields two records with the same name.
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
                if (cursor != null) {
                    try {
                        final int displayNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        final int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(displayNameIndex);
                            String number = cursor.getString(phoneNumberIndex);

                            ContactRecord phoneContact = new ContactRecord();
                            phoneContact.name = name;
                            phoneContact.phone = number;
                            phoneContacts.add(phoneContact);
                        }
                    } finally {
                        cursor.close();
                    }
                }

                Log.e("Contact Sync", "Permission has been granted to sync contact");
            } else {
                Log.e("Contact Sync", "Permission not given to sync contact");
            }

            // Empty when permission is missing, the query returns null, or there are no phone
            // rows; onPostExecute then reports onNoContacts if a token exists.
            return phoneContacts;
        }

        @Override
        public void onPostExecute(List<ContactRecord> allContacts) {
            // perform server side operation
            super.onPostExecute(allContacts);
            if (authToken == null) {
                ((SyncCallback) listener).onNoAuthToken();
            } else {
                if (allContacts.isEmpty()) {
                    ((SyncCallback) listener).onNoContacts();
                } else {
                    // A comma goes before every entry except the first, e.g. '017 11' and
                    // '+88-019' become '01711,019'.
                    String contacts = "";
                    for (int i = 0, size = allContacts.size(); i < size; i++) {
                        if (i != 0) {
                            contacts = contacts + ",";
                        }

                        // Spaces and dashes go first, so a '+88' split by them (for example '+
                        // 88') is still matched; replace removes every '+88', while replaceFirst
                        // removes only the first '0088'.
                        String contact = allContacts.get(i).phone.replace(" ", "")
                                .replace("-", "")
                                .replace("+88", "")
                                .replaceFirst("0088", "");
                        contacts = contacts + contact;
                    }

                    JSONObject json = new JSONObject();
                    try {
                        // The server receives one string field, e.g. {"users":"01711,019"}, not a
                        // JSON array.
                        json.put("users", contacts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.d("FordoUserCheckData", json.toString());

                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                    // Asynchronous request; UserCheckCallback gets this task and the full record
                    // list, with names and unnormalised numbers.
                    ApiClient.getRetrofit().create(FordoUserService.class)
                            .checkFordoUsers(authToken, body)
                            .enqueue(new UserCheckCallback(this, allContacts));
                }
            }
        }

        public ContactLoadTask(Context context, String authToken, ContactSyncListener listener) {
            this.contextRef = new WeakReference<>(context);
            this.authToken = authToken;
            this.listener = listener;
        }

        /**
         * Static accessor for a given task's listener.
         */
        public static ContactSyncListener getListener(ContactLoadTask task) {
            return task.listener;
        }
    }
}
