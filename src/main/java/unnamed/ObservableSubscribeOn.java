/*
 * Moves the subscription to an Observable source onto a given Scheduler: the subscriber receives
 * its disposable on the calling thread, and the source is subscribed later inside a task the
 * scheduler runs. Events pass straight through, so they arrive on whatever thread the source emits
 * on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableSubscribeOn<T> extends AbstractObservableWithUpstream<T, T> {

    public final Scheduler scheduler;

    public ObservableSubscribeOn(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);
        // Happens before scheduling so the downstream can dispose while the task is still waiting
        // to run.
        observer.onSubscribe(parent);

        // Keeping the scheduled task's disposable lets dispose cancel a subscription that has not
        // started yet.
        parent.sequentialDisposable.replace(scheduler.scheduleDirect(new SubscribeTask<>(parent, source)));
    }

    public static final class SubscribeTask<T> implements Runnable {
        public final Observer<? super T> observer;
        public final ObservableSource<T> source;

        public SubscribeTask(Observer<? super T> observer, ObservableSource<T> source) {
            this.observer = observer;
            this.source = source;
        }

        @Override
        public void run() {
            source.subscribe(observer);
        }
    }

    public static final class SubscribeOnObserver<T>
            extends AtomicReference<Disposable> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public final DisposableRef sequentialDisposable;

        public SubscribeOnObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.sequentialDisposable = new DisposableRef();
        }

        @Override
        public void dispose() {
            // Disposes both the upstream held in this reference and the scheduled task.
            DisposableHelper.dispose(this);
            this.sequentialDisposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Stores the source's disposable once; if dispose already ran, setOnce disposes the
            // new one instead.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

    }
}
