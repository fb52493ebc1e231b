// Stands in for Firebase JobDispatcher's JobParameters: what the scheduler host hands a JobService.
package com.firebase.jobdispatcher;

public interface JobParameters {
    /** Class name of the JobService that runs the job. */
    String getService();

    String getTag();

    boolean isRecurring();

    boolean shouldReplaceCurrent();
}
