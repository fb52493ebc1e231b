// Stands in for Firebase JobDispatcher's JobTrigger: when a job may run.
package com.firebase.jobdispatcher;

public class JobTrigger {

    public static final class ExecutionWindowTrigger extends JobTrigger {
    }
}
