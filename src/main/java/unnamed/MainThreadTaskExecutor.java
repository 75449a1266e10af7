/*
 * Provides executors for a task runtime. One is a main-thread executor that posts runnables to a
 * Handler on the main looper. The other is a SerialExecutor that wraps the given background
 * executor, and the dispatcher is built from it. The getters return the same instances each time.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadTaskExecutor implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AuthApi2 dispatcher;
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            mainHandler.post(runnable);
        }
    };
    public final SerialExecutor serialExecutor;

    public MainThreadTaskExecutor(Executor backgroundExecutor) {
        // The serial executor has to exist before the dispatcher is built from it.
        serialExecutor = new SerialExecutor(backgroundExecutor);
        dispatcher = DispatcherFactory.fromExecutor(serialExecutor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainExecutor;
    }

    @Override
    public AuthApi2 getDispatcher() {
        return dispatcher;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        ExecutorKt.executeOn(this, runnable);
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return this.serialExecutor;
    }
}
