// Stands in for Firebase JobDispatcher's Constraint: conditions a job waits for.
package com.firebase.jobdispatcher;

public final class Constraint {
    /** Runs only while some network is connected. */
    public static final int ON_ANY_NETWORK = 2;
}
