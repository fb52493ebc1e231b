// Stands in for Firebase JobDispatcher's Job and Job.Builder: a job description as the app builds it.
package com.firebase.jobdispatcher;

/**
 * Copies the Builder's service class name, tag, replace flag and recurring flag into a fixed job
 * description, which the host reads through JobParameters.
 */
public final class Job implements JobParameters {
    // Trigger, lifetime, constraints and retry strategy are taken and dropped: this host runs a job
    // only when a test starts it.
    private final String service;
    private final String tag;
    private final boolean replaceCurrent;
    private final boolean recurring;

    private Job(Builder builder) {
        service = builder.serviceClass == null ? null : builder.serviceClass.getName();
        tag = builder.tag;
        replaceCurrent = builder.replaceCurrent;
        recurring = builder.recurring;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isRecurring() {
        return recurring;
    }

    @Override
    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public static final class Builder {
        private Class<? extends JobService> serviceClass;
        private String tag;
        private boolean replaceCurrent;
        private boolean recurring;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            return this;
        }

        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setConstraints(int... constraints) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /**
         * Builds without any check, unlike the library, which throws when the service or tag is
         * missing.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
