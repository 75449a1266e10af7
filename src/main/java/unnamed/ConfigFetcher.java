/*
 * Caches a config fetch as a task and keeps one fetcher per settings key. getFetchTask starts
 * settings.fetch on the executor only when nothing usable is cached. getWithTimeout returns a
 * successful cached result at once, or else blocks on that task for a bounded time. putAndPersist
 * persists through settings and then replaces the cache, and clear empties both. cachedTask is the
 * shared state, read and replaced under the instance lock.
 */
package unnamed;

import java.util.Objects;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.google.android.gms.tasks.OnFailureListener;

public class ConfigFetcher {
    /**
     * Filled only by getInstance, which runs synchronized on the class, so each key maps to the
     * first fetcher made for it.
     */
    public static final Map<String, ConfigFetcher> instances = new HashMap();
    /**
     * Runs each listener on the thread that calls execute, without handing it to another executor.
     */
    public static final Executor directExecutor = new Executor() {
        public final void execute(Runnable command) {
            command.run();
        }
    };
    public final Executor executor;
    public final ConfigSettings settings;
    /**
     * Null until the first fetch or write. After clear it holds a completed task whose result is
     * null.
     */
    public ActionContext<com.google.firebase.remoteconfig.internal.b> cachedTask;

    public ConfigFetcher(Executor executor, ConfigSettings settings) {
        this.executor = executor;
        this.settings = settings;
        this.cachedTask = null;
    }

    /**
     * A latch of count one that success, failure or cancellation opens. Later outcomes only count
     * down a latch that is already open, which has no effect.
     */
    public static class AwaitListener<TResult> implements ReadableSource<TResult>, OnFailureListener, CloseableSource {
        public final CountDownLatch latch;

        public AwaitListener() {
            this.latch = new CountDownLatch(1);
        }

        @Override // unnamed.ReadableSource
        public void onSuccess(TResult obj) {
            this.latch.countDown();
        }

        @Override // unnamed.CloseableSource
        public void onCanceled() {
            this.latch.countDown();
        }

        @Override // com.google.android.gms.tasks.OnFailureListener
        public void onFailure(Exception exc) {
            this.latch.countDown();
        }

        public boolean await(long timeout, TimeUnit timeUnit) throws InterruptedException {
            return this.latch.await(timeout, timeUnit);
        }
    }

    /**
     * All three listeners are added so the wait ends on any outcome. A failed or canceled task
     * then throws ExecutionException wrapping getException, and a task still unfinished at the
     * timeout throws TimeoutException.
     */
    public static <TResult> TResult awaitTask(ActionContext<TResult> actionContext, long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        AwaitListener awaitListener = new AwaitListener();
        Executor executor = directExecutor;
        actionContext.addOnSuccessListener(executor, awaitListener);
        actionContext.addOnFailureListener(executor, awaitListener);
        actionContext.addOnCanceledListener(executor, awaitListener);
        if (awaitListener.await(timeout, timeUnit)) {
            if (actionContext.isSuccessful()) {
                return actionContext.getResult();
            }
            throw new ExecutionException(actionContext.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    /**
     * A later call with the same key returns the existing fetcher and ignores the executor and
     * settings passed in.
     */
    public static synchronized ConfigFetcher getInstance(Executor executor, ConfigSettings settings) {
        String key = settings.getKey();
        if (!instances.containsKey(key)) {
            instances.put(key, new ConfigFetcher(executor, settings));
        }
        return instances.get(key);
    }

    /**
     * Only the cache swap is locked, and settings.clear runs after it outside the lock. Afterwards
     * getWithTimeout sees a successful task and returns null without fetching.
     */
    public void clear() {
        synchronized (this) {
            this.cachedTask = TaskUtils.completed(null);
        }
        this.settings.clear();
    }

    public synchronized ActionContext<com.google.firebase.remoteconfig.internal.b> getFetchTask() {
        ActionContext<com.google.firebase.remoteconfig.internal.b> cVar = this.cachedTask;
        // A pending or successful task is reused, so concurrent callers share one fetch. Only null
        // or a completed unsuccessful task starts a new one.
        if (cVar == null || (cVar.isComplete() && !this.cachedTask.isSuccessful())) {
            Executor executor = this.executor;
            final ConfigSettings configSettings = this.settings;
            Objects.requireNonNull(configSettings);
            this.cachedTask = TaskUtils.submit(executor, () -> configSettings.fetch());
        }
        return this.cachedTask;
    }

    public com.google.firebase.remoteconfig.internal.b getDefault() {
        return getWithTimeout(5L);
    }

    public com.google.firebase.remoteconfig.internal.b getWithTimeout(long timeout) {
        synchronized (this) {
            ActionContext<com.google.firebase.remoteconfig.internal.b> cVar = this.cachedTask;
            if (cVar != null && cVar.isSuccessful()) {
                return this.cachedTask.getResult();
            }
        }
        // The wait runs outside the lock, so setCachedValue and other synchronized calls are not
        // blocked meanwhile. Interruption, failure and timeout all give null.
        try {
            return awaitTask(getFetchTask(), timeout, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException unused) {
            return null;
        }
    }

    public ActionContext<com.google.firebase.remoteconfig.internal.b> updateCache(com.google.firebase.remoteconfig.internal.b configData) {
        return putAndPersist(configData, true);
    }

    /**
     * Persists first, then optionally caches the value on the executor. If persisting fails, the
     * returned task fails and the cache is left as it was; otherwise it completes with configData.
     */
    public ActionContext<com.google.firebase.remoteconfig.internal.b> putAndPersist(final com.google.firebase.remoteconfig.internal.b configData, final boolean setIfSuccess) {
        // The continuation runs on the executor. On failure the exception is rethrown inside a new
        // submitted task, so the returned task fails with it.
        return TaskUtils.submit(this.executor, () -> this.settings.persist(configData)).continueWithTask(this.executor, task -> {
            if (!task.isSuccessful()) {
                return TaskUtils.submit(this.executor, () -> {
                    throw task.getException();
                });
            }
            if (setIfSuccess) {
                setCachedValue(configData);
            }
            return TaskUtils.completed(configData);
        });
    }

    public final synchronized void setCachedValue(com.google.firebase.remoteconfig.internal.b data) {
        // The next getWithTimeout returns data from this completed task without waiting.
        this.cachedTask = TaskUtils.completed(data);
    }
}
