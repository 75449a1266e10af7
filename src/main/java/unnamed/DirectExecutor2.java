/*
 * Runs each task synchronously on the calling thread, so any exception reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor2 implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
