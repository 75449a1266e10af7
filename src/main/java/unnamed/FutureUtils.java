/*
 * Blocks until a future completes, calling get() again after each interrupt instead of giving up.
 * ExecutionException and cancellation still propagate to the caller.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {

    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;

        try {
            while (true) {
                try {
                    V result = future.get();
                    return result;
                } catch (InterruptedException e) {
                    // Only remember the interrupt and loop back to wait again.
                    interrupted = true;
                }
            }
        } finally {
            // Restore the interrupt flag swallowed while waiting
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

        }
    }
}
