/*
 * Queues deletion of a temporary file as background work: enqueueDeletion hands the scheduler the
 * stored context and a JobInfo that names the deleter worker class and carries the path.
 */
package unnamed;

import android.content.Context;

import org.zenvevex.webview.data.worker.TempFileDeleterWorkerJob;

public final class TempFileCleaner {

    public final Context context;

    public final WorkScheduler scheduler;

    public TempFileCleaner(WorkScheduler workScheduler, Context context) {
        this.scheduler = workScheduler;
        this.context = context;
    }

    public final void enqueueDeletion(String filePath) {
        this.scheduler.enqueue(this.context, new JobInfo(TempFileDeleterWorkerJob.class, filePath));
    }
}
