package com.firebase.jobdispatcher;

/**
 * Stand-in for the job dispatcher library's JobService, which is not served: a framework
 * JobService (declare it with android.permission.BIND_JOB_SERVICE) that the framework's
 * JobScheduler starts for the jobs GooglePlayDriver schedules, handing each start on to
 * onStartJob(JobParameters); jobFinished ends a job that onStartJob left running.
 */
public abstract class JobService extends android.app.job.JobService {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params));
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        jobFinished(job.params, needsReschedule);
    }
}
