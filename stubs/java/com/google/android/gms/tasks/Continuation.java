// Stands in for Google Play services' tasks Continuation: work that follows a Task. Only the type: the served GoogleApiAvailability (play-services-base) names it.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
