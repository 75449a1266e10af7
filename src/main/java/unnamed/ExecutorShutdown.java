/*
 * Shuts an executor down and blocks until it terminates, waiting in one-day slices.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdown {

    public static void shutdownAndAwaitTermination(ExecutorService pool) {

        // The common pool is left alone above API 23

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (pool == ForkJoinPool.commonPool()) return;
        }

        if (pool.isTerminated()) return;

        pool.shutdown();

        boolean terminated = false;

        boolean interrupted = false;

        while (!terminated) {

            try {
                terminated = pool.awaitTermination(1, TimeUnit.DAYS);
            } catch (InterruptedException ie) {
                // The first interrupt cancels running tasks with shutdownNow, and later interrupts
                // are ignored while waiting goes on.
                if (!interrupted) {
                    pool.shutdownNow();
                    interrupted = true;
                }
            }
        }

        // The interrupt flag is set again, so callers still see the interrupt.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
