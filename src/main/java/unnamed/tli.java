/*
 * Runs blocks on a single va4, built from the four constructor values (core and maximum sizes,
 * keep-alive in nanoseconds, name). I0 and N0 both pass the block to va4.o, with different flag
 * and count arguments. W0 exposes the same va4 as an Executor, and submitTask forwards to
 * executor.g with the caller's two flags.
 */
package unnamed;

import java.util.concurrent.Executor;

public class tli extends bh6 {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long keepAliveNanos;
    public final String poolName;
    public va4 executor;

    public tli(int corePoolSize, int maxPoolSize, long keepAliveNanos, String poolName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveNanos = keepAliveNanos;
        this.poolName = poolName;
        executor = createPool();
    }

    public final va4 createPool() {
        return new va4(corePoolSize, maxPoolSize, keepAliveNanos, poolName);
    }

    @Override
    public void I0(fa4 context, Runnable block) {
        va4.o(executor, block, false, false, 6, null);
    }

    @Override
    public void N0(fa4 context, Runnable block) {
        va4.o(executor, block, false, true, 2, null);
    }

    @Override
    public Executor W0() {
        return executor;
    }

    public final void submitTask(Runnable runnable, boolean isIo, boolean urgent) {
        executor.g(runnable, isIo, urgent);
    }
}
