/*
 * Hands the alarm's work to the system job scheduler. startJob queues a job that runs once any
 * network is connected. When the job runs it starts the foreground check service and marks itself
 * finished at once, without asking for a retry.
 */
package com.zennenex.saturn.audit_availability_reminder;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

public class CheckAuditAvailabilityJob extends JobService {

    public static final int JOB_ID_CHECK_AUDIT_AVAILABILITY = 345;

    public static final String TAG = CheckAuditAvailabilityJob.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void startJob(final Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // A fixed job id means scheduling again replaces a pending job with that id rather than
        // queueing a second one.
        JobInfo jobInfo = new JobInfo.Builder(
                JOB_ID_CHECK_AUDIT_AVAILABILITY,
                new ComponentName(context, CheckAuditAvailabilityJob.class)
        )
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        if (jobScheduler != null) {
            jobScheduler.schedule(jobInfo);
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        CheckAuditAvailabilityService.startJob(this);
        jobFinished(jobParameters, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return true;
    }

}
