/*
 * Observable that emits a single 0L after the given delay on the scheduler, then completes. Each
 * subscriber gets a TimerEmitter, which serves as both the scheduled task and the subscriber's
 * Disposable. Its atomic reference holds the scheduled task's handle, so disposing the emitter
 * cancels the pending task.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class TimerObservable extends Observable<Long> {

    public final Scheduler scheduler;
    public final long delay;
    public final TimeUnit unit;

    public TimerObservable(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super Long> observer) {
        TimerEmitter ios = new TimerEmitter(observer);
        observer.onSubscribe(ios);

        Disposable disposable = scheduler.scheduleDirect(ios, delay, unit);

        // trySet stores the handle only if the slot is still empty. If the observer disposed
        // first, the handle is disposed, which cancels the task.
        ios.setResource(disposable);
    }

    public static final class TimerEmitter extends AtomicReference<Disposable> implements Disposable, Runnable {

        public final Observer<? super Long> downstream;

        public TimerEmitter(Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        public void setResource(Disposable d) {
            DisposableHelper.trySet(this, d);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void run() {
            if (!isDisposed()) {
                downstream.onNext(0L);
                // Swapping in EmptyDisposable before onComplete means a later dispose no longer
                // reaches the task's handle. If the task ran before the handle arrived,
                // setResource's trySet finds the slot taken.
                lazySet(EmptyDisposable.INSTANCE);
                downstream.onComplete();
            }
        }
    }
}
