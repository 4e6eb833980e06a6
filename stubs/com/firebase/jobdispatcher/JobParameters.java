package com.firebase.jobdispatcher;

/**
 * Stand-in (see JobService): the job a JobService is started for.
 */
public final class JobParameters {
}
