// Stands in for Firebase JobDispatcher's RetryStrategy: how a job that asks to be rescheduled is retried (the host here keeps it with the job).
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    /** Linear back-off. */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy();

    private RetryStrategy() {
    }
}
