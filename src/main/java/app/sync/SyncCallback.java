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
        host.reportResult(params , false);
        Log.d("JobScheduler", "Success");
    }

    public void onFailure() {
        host.reportResult(params, true);
        Log.d("JobScheduler", "Failure");
    }
}
