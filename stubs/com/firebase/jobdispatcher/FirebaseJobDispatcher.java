package com.firebase.jobdispatcher;

/**
 * Stand-in (see JobService): schedules and cancels jobs through its driver.
 */
public class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Throws when the scheduler refuses the job.
     */
    public void mustSchedule(Job job) {
        if (!driver.schedule(job)) {
            throw new IllegalStateException("Job " + job.tag + " was not scheduled");
        }
    }

    public void cancel(String tag) {
        driver.cancel(tag);
    }
}
