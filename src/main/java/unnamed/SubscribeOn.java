/*
 * Subscribes downstream to an upstream Completable on a Scheduler. The field scheduler holds the
 * upstream CompletableSource, and source holds the Scheduler. subscribeActual gives downstream a
 * SubscribeOnObserver and schedules it. Its run() subscribes it to the upstream from the
 * scheduler's thread, and completion and errors pass straight through.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SubscribeOn extends AbstractObservable {
    public final CompletableSource scheduler;
    public final Scheduler source;

    public SubscribeOn(CompletableSource scheduler, Scheduler source) {
        this.scheduler = scheduler;
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        final SubscribeOnObserver parent = new SubscribeOnObserver(observer, this.scheduler);

        // Downstream gets its Disposable before scheduling, so it can dispose before the upstream
        // subscription starts.
        observer.onSubscribe(parent);

        Disposable scheduled = this.source.scheduleDirect(parent);

        // Keeping the scheduled task lets dispose() cancel a run that has not happened yet.
        parent.task.replace(scheduled);
    }

    public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

        public final CompletableObserver downstream;

        public final DisposableRef task;

        public final CompletableSource taskScheduler;

        public SubscribeOnObserver(CompletableObserver s, CompletableSource scheduler) {
            this.downstream = s;
            this.taskScheduler = scheduler;
            this.task = new DisposableRef();
        }

        @Override
        public void dispose() {
            // Disposes both the upstream reference this object holds and the scheduled task.
            DisposableHelper.dispose(this);
            this.task.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.n(this, d);
        }

        @Override
        public boolean isDisposed() {
            // Reports only on the upstream reference, not on the scheduled task.
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public void run() {
            this.taskScheduler.subscribe(this);
        }
    }
}
