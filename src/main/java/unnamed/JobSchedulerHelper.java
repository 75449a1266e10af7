/*
 * Exposes a shared singleton that returns JobScheduler.getAllPendingJobs for the given scheduler
 * directly.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import java.util.List;

public final class JobSchedulerHelper {

    public static final JobSchedulerHelper INSTANCE = new JobSchedulerHelper();

    public final List<JobInfo> getPendingJobs(JobScheduler scheduler) {
        return scheduler.getAllPendingJobs();
    }

}
