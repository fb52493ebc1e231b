// Stands in for Firebase JobDispatcher's Lifetime: how long a scheduled job is kept.
package com.firebase.jobdispatcher;

public final class Lifetime {
    /** Kept across reboots. */
    public static final int FOREVER = 2;
}
