package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Stand-in (see JobService): schedules through the framework's JobScheduler, the job id being the
 * tag's hash, so a job of the same tag replaces the last one and cancel finds it.
 */
public class GooglePlayDriver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    boolean schedule(Job job) {
        JobInfo.Builder builder = new JobInfo.Builder(job.tag.hashCode(), new ComponentName(context, job.service));
        if (job.recurring) {
            builder.setPeriodic(job.trigger.windowEnd * 1000L);
        } else {
            builder.setMinimumLatency(job.trigger.windowStart * 1000L)
                    .setOverrideDeadline(job.trigger.windowEnd * 1000L);
        }
        return scheduler().schedule(builder.build()) == JobScheduler.RESULT_SUCCESS;
    }

    void cancel(String tag) {
        scheduler().cancel(tag.hashCode());
    }

    private JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
