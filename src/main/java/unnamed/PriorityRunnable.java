/*
 * Lowers the running thread to Android's background priority, then runs the wrapped task. Used as
 * a thread's body, it makes the whole thread run at that priority.
 */
package unnamed;

import android.os.Process;

import androidx.annotation.NonNull;

public class PriorityRunnable implements Runnable {
    @NonNull
    public final ActiveResourcesThreadFactory threadFactory;

    @NonNull
    public final Runnable runnable;

    public PriorityRunnable(
            @NonNull ActiveResourcesThreadFactory threadFactory,
            @NonNull Runnable runnable
    ) {
        this.threadFactory = threadFactory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Applies to the thread that calls run, not to the thread that created this object.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
