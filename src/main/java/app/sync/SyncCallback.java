package app.sync;

import android.util.Log;

import com.tordevel.services.ContactSyncingService;

/**
 * Reports the job result to the host. The boolean passed is false on success and true on failure.
 */
public class SyncCallback implements ContactSyncingService.ContactSyncListener {


    public final ContactSyncingService host;
    public final com.firebase.jobdispatcher.JobParameters params;

    public SyncCallback( ContactSyncingService host, com.firebase.jobdispatcher.JobParameters params) {
        this.host = host;
        this.params = params;
    }

    public void onSuccess() {
        host.jobFinished(params , false);
        Log.d("JobScheduler", "Success");
    }

    public void onFailure() {
        host.jobFinished(params, true);
        Log.d("JobScheduler", "Failure");
    }

    /**
     * No token is stored yet (nobody has signed in): nothing to check, the job ends.
     */
    public void onNoAuthToken() {
        host.jobFinished(params, false);
        Log.d("JobScheduler", "No auth token");
    }

    /**
     * The device has no contacts: nothing to check, the job ends.
     */
    public void onNoContacts() {
        host.jobFinished(params, false);
        Log.d("JobScheduler", "No contacts");
    }
}
