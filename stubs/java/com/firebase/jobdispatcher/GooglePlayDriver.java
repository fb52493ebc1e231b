// Stands in for Firebase JobDispatcher's GooglePlayDriver: hands jobs to the scheduler host (GooglePlayReceiver).
package com.firebase.jobdispatcher;

import android.content.Context;

public final class GooglePlayDriver implements Driver {

    public GooglePlayDriver(Context context) {
    }

    @Override
    public int schedule(Job job) {
        GooglePlayReceiver.onSchedule(job);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}
