// Stands in for Firebase JobDispatcher's GooglePlayReceiver: the scheduler host, which keeps the scheduled jobs by tag so a test can start them.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayReceiver extends Service {
    private static final Map<String, JobParameters> scheduledJobs = new HashMap<>();

    static synchronized void onSchedule(JobParameters job) {
        if (job.shouldReplaceCurrent() || !scheduledJobs.containsKey(job.getTag())) {
            scheduledJobs.put(job.getTag(), job);
        }
    }

    static synchronized void onJobFinished(JobParameters job, boolean needsReschedule) {
        if (!needsReschedule && !job.isRecurring() && scheduledJobs.get(job.getTag()) == job) {
            scheduledJobs.remove(job.getTag());
        }
    }

    /** For the host's part in a test: the job waiting under this tag, or null. */
    public static synchronized JobParameters getScheduledJob(String tag) {
        return scheduledJobs.get(tag);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
