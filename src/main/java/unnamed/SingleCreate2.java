/*
 * Builds a Single from a callback. Each subscriber gets its own emitter, and the source uses it to
 * signal one success or one error. The emitter's atomic reference holds an attached resource. The
 * first terminal signal swaps it to DISPOSED, so later signals are dropped and the resource is
 * disposed only once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Single;

public final class SingleCreate2<T> extends Single<T> {
    public final SingleOnSubscribe<T> source;

    public SingleCreate2(SingleOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        SingleCreateEmitter<T> emitter = new SingleCreateEmitter<T>(observer);
        // The observer receives the emitter as its Disposable before the source runs, so it can
        // dispose it even while the source's subscribe is in progress.
        observer.onSubscribe(emitter);

        try {
            source.subscribe(emitter);
        } catch (Throwable ex) {
            ExceptionHandler.throwIfFatal(ex);
            // An exception thrown by the source becomes an error signal. If the emitter has
            // already finished, the error goes to ErrorPlugins instead.
            emitter.reportError(ex);
        }
    }

    public static final class SingleCreateEmitter<T> extends AtomicReference<Disposable> implements SingleEmitter<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public SingleCreateEmitter(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onSuccess(T t) {
            Disposable upstream = get();
            DisposableHelper dispose = DisposableHelper.DISPOSED;
            // The plain get skips the atomic swap when the emitter is already disposed. getAndSet
            // then lets only one of two racing signals through.
            if (upstream != dispose) {
                upstream = getAndSet(dispose);
                if (upstream != dispose) {
                    try {
                        if (t == null) {
                            // A null value is turned into an error rather than passed on.
                            downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                        } else {
                            downstream.onSuccess(t);
                        }
                    } finally {
                        // Disposes the resource attached through setDisposable after delivery,
                        // even if downstream throws.
                        if (upstream != null) {
                            upstream.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public boolean onError(Throwable ex) {
            if (ex == null) {
                // A null error is replaced so downstream always receives a Throwable.
                ex = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            Disposable upstream = get();
            DisposableHelper dispose = DisposableHelper.DISPOSED;
            if (upstream != dispose) {
                upstream = getAndSet(dispose);
                if (upstream != dispose) {
                    try {
                        downstream.onError(ex);
                    } finally {
                        if (upstream != null) {
                            upstream.dispose();
                        }
                    }
                    // true means the error reached downstream. false means the emitter had already
                    // finished or been disposed, which reportError relies on.
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onSubscribe(Cancelable s) {
            // Wraps s as a Disposable, so disposing the emitter reaches it through the usual path.
            setDisposable(new CancelableDisposable(s));
        }

        public void reportError(Throwable ex) {
            if (!onError(ex)) {
                ErrorPlugins.onError(ex);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", getClass().getSimpleName(), super.toString());
        }

        public void setDisposable(Disposable s) {
            // Setting a new resource disposes any previous one. If the emitter is already
            // disposed, the new resource is disposed at once.
            DisposableHelper.set(this, s);
        }
    }
}
