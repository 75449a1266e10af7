/*
 * RxJava scheduler that sends all work to one ScheduledExecutorService, built at construction by
 * SchedulerPoolFactory from the given thread factory. Each runnable is wrapped with ErrorPlugins.s
 * before it is scheduled. Direct and periodic scheduling submit straight to the executor, while
 * each SingleWorker records its tasks in a CompositeDisposable so that disposing the worker
 * disposes all of them together. A RejectedExecutionException on any submit is passed to
 * ErrorPlugins.p, and the caller gets EmptyDisposable instead of a task.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class SingleScheduler extends Scheduler {

    public final AtomicReference<ScheduledExecutorService> executor;

    public final ThreadFactory threadFactory;

    /**
     * Built with zero core threads and shut down at once, so any task submitted to it is rejected.
     */
    public static final ScheduledExecutorService SHUTDOWN;

    public static final PriorityThreadFactory priorityThreadFactory;

    static {
        SHUTDOWN = Executors.newScheduledThreadPool(0);
        SHUTDOWN.shutdown();
        // Priority comes from the system property rx2.single-priority, defaults to
        // Thread.NORM_PRIORITY and is clamped to 1..10, so 15 becomes 10 and 0 becomes 1.
        int maxPriority = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", Thread.NORM_PRIORITY)));
        priorityThreadFactory = new PriorityThreadFactory("RxSingleScheduler", maxPriority, true);
    }

    public SingleScheduler() {
        this(priorityThreadFactory);
    }

    public SingleScheduler(ThreadFactory threadFactory) {
        this.executor = new AtomicReference<ScheduledExecutorService>();
        this.threadFactory = threadFactory;
        // lazySet stores the executor that b(), d() and e() later read through executor.get().
        executor.lazySet(createExecutor(threadFactory));
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public Scheduler.Worker b() {
        // Every worker shares the scheduler's executor; only the record of tasks to dispose
        // belongs to each worker.
        return new SingleWorker(executor.get());
    }

    @Override
    public Disposable d(Runnable run, long timeout, TimeUnit unit) {
        DirectTask sr = new DirectTask(ErrorPlugins.s(run));
        try {
            Future<?> f;
            // A timeout of zero or less runs the task as soon as possible through submit instead
            // of schedule.
            if (timeout <= 0) {
                f = executor.get().submit(sr);
            } else {
                f = executor.get().schedule(sr, timeout, unit);
            }
            // The task is given its Future before it is returned to the caller.
            sr.b(f);
            return sr;
        } catch (RejectedExecutionException ex) {
            ErrorPlugins.p(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable e(Runnable r, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = ErrorPlugins.s(r);

        // A period of zero or less takes a separate path: PeriodicTask is handed the executor, and
        // only its first run is submitted or delayed here.
        if (period <= 0L) {
            ScheduledExecutorService service = executor.get();
            PeriodicTask periodicWrapper = new PeriodicTask(decoratedRun, service);

            Future<?> f;
            try {
                if (initialDelay <= 0L) {
                    f = service.submit(periodicWrapper);
                } else {
                    f = service.schedule(periodicWrapper, initialDelay, unit);
                }
                periodicWrapper.c(f);
                return periodicWrapper;

            } catch (RejectedExecutionException ex) {
                ErrorPlugins.p(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        // With a positive period the executor repeats the wrapped runnable at a fixed rate; e.g.
        // an initial delay of 100 ms and a period of 50 ms run it at 100, 150, 200 ms and so on.
        PeriodicRunnable periodicRunnable = new PeriodicRunnable(decoratedRun);

        Future<?> f;
        try {
            f = executor.get().scheduleAtFixedRate(periodicRunnable, initialDelay, period, unit);
            periodicRunnable.b(f);
            return periodicRunnable;
        } catch (RejectedExecutionException ex) {
            ErrorPlugins.p(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    public static final class SingleWorker extends Scheduler.Worker {
        public final ScheduledExecutorService executor;

        public final CompositeDisposable tasks;

        /**
         * volatile, so a dispose on one thread is seen by schedule calls made on other threads.
         */
        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public void a() {
            // Only the first dispose marks the worker and disposes every recorded task through
            // tasks.a().
            if (!disposed) {
                disposed = true;
                tasks.a();
            }
        }

        @Override
        public Disposable d(Runnable run, long timeout, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            Runnable decoratedRun = ErrorPlugins.s(run);

            CancellableRunnable cancellableRunnable = new CancellableRunnable(decoratedRun, tasks);
            // The runnable is recorded in tasks before submission, so a dispose that arrives while
            // it is being scheduled still reaches it.
            tasks.b(cancellableRunnable);

            Future<?> f;
            try {
                if (timeout <= 0L) {
                    f = executor.submit((Callable) cancellableRunnable);
                } else {
                    f = executor.schedule((Callable) cancellableRunnable, timeout, unit);
                }
                cancellableRunnable.setFuture(f);
            } catch (RejectedExecutionException ex) {
                // A rejected submit disposes the whole worker, so every later schedule call on it
                // returns EmptyDisposable at once.
                a();
                ErrorPlugins.p(ex);
                return EmptyDisposable.INSTANCE;
            }
            return cancellableRunnable;
        }

        @Override
        public boolean h() {
            return disposed;
        }

    }
}
