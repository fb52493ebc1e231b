// Stands in for Google Play services' tasks Task: the result of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /** The listener runs on the main thread once the result is there. */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
