/*
 * Asks a WorkScheduler to run SyncWorker, with the interval taken from the online config's pull
 * settings at the moment of the call.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.sync.data.worker.SyncWorker;

public final class SyncScheduler {

    public final Context context;
    public final WorkScheduler workScheduler;
    public final OnlineConfigSource syncConfigProvider;

    public SyncScheduler(
            Context context,
            WorkScheduler workScheduler,
            OnlineConfigSource syncConfigProvider
    ) {
        this.context = context;
        this.workScheduler = workScheduler;
        this.syncConfigProvider = syncConfigProvider;
    }

    public final void scheduleSync() {
        JobInfo jobInfo = new JobInfo(
                SyncWorker.class,
                "",
                true
        );
        // Read fresh on each scheduleSync call; a null pull config falls back to the default
        // config's interval, and either value is passed as milliseconds.
        PullConfig pullConfig = syncConfigProvider.getSource().getValue().getPullConfig();
        workScheduler.schedule(
                context,
                jobInfo,
                pullConfig != null
                        ? pullConfig.getIntervalMilli()
                        : PullConfig.Companion.getDefault().getIntervalMilli(),
                TimeUnit.MILLISECONDS
        );
    }


}
