// Stands in for Firebase JobDispatcher's Driver: hands jobs to a scheduler host.
package com.firebase.jobdispatcher;

public interface Driver {
    /** Returns FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS when the host took the job. */
    int schedule(Job job);
}
