package com.firebase.jobdispatcher;

/**
 * Stand-in (see JobService): the job a JobService is started for.
 */
public final class JobParameters {

    final android.app.job.JobParameters params;

    public JobParameters() {
        this(null);
    }

    JobParameters(android.app.job.JobParameters params) {
        this.params = params;
    }
}
