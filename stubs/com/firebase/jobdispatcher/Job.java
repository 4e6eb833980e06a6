package com.firebase.jobdispatcher;

/**
 * Stand-in (see JobService): a job for FirebaseJobDispatcher, made by its Builder.
 */
public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final boolean recurring;
    final Trigger trigger;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        recurring = builder.recurring;
        trigger = builder.trigger;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private Trigger trigger;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /**
         * Unlike the library's build, which runs its validator and throws on an invalid job, this
         * stub checks nothing.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
