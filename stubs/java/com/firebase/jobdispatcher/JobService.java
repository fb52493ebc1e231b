// Stands in for Firebase JobDispatcher's JobService: the scheduler host starts and stops jobs on it; a test plays the host.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /** Returns true while work goes on in the background; it then ends with jobFinished. */
    public abstract boolean onStartJob(JobParameters job);

    /** Returns true when the job should run again. */
    public abstract boolean onStopJob(JobParameters job);

    /** Tells the host the job is done; with needsReschedule the host keeps it to run again. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        GooglePlayReceiver.onJobFinished(job, needsReschedule);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
