package unnamed;

import android.content.Context;

/**
 * A job the WorkScheduler runs in the background, described by a JobInfo: the job class is built
 * again for each run through its public one-String constructor, which receives the job's data.
 */
public abstract class BackgroundJob {
    public final String data;

    public BackgroundJob(String data) {
        this.data = data;
    }

    /**
     * Does the work; false asks for a later retry.
     */
    public abstract boolean doWork(Context context);
}
