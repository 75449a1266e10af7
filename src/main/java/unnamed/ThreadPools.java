/*
 * Provides a shared main-thread executor and builds thread pools sized from the processor count.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    public final Executor mainExecutor;

    public static final ThreadPools INSTANCE = new ThreadPools();
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public ThreadPools() {
        this.mainExecutor = new MainThreadExecutor();
    }

    public static class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // Creates a Handler for the main looper on each call and posts the command, so it runs
            // later on the main thread even when called from the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

    /**
     * Example with 4 processors: core size 5 and maximum 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;

    public static ExecutorService createThreadPool() {
        // Because the LinkedBlockingQueue is unbounded, the pool never grows past the core size;
        // extra tasks wait in the queue.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Core threads also stop after one idle second, so a pool with no work holds no threads.
        threadPool.allowCoreThreadTimeOut(true);
        return threadPool;
    }

    // static getter for INSTANCE.mainExecutor
    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }
}
