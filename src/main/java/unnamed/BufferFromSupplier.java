/*
 * Gathers every item from the upstream source into a single collection and emits it once when
 * upstream completes, followed by completion. Each subscriber gets its own collection from the
 * supplier. On error, the partly filled collection is dropped and only the error is passed on. For
 * example, upstream 1, 2, 3 then complete gives downstream one [1, 2, 3] and then onComplete.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class BufferFromSupplier<T, U extends Collection<? super T>> extends SourceOperator<T, U> {

    public final Callable<U> collectionSupplier;
    public static final class BufferExactSubscriber<T, U extends Collection<? super T>> implements Observer<T>, Disposable {
        public final Observer<? super U> downstream;
        public U buffer;
        public Disposable upstreamSubscription;

        public BufferExactSubscriber(Observer<? super U> actual, U collection) {
            this.downstream = actual;
            this.buffer = collection;
        }

        @Override
        public void dispose() {
            // Delegates to the upstream disposable, so this relies on onSubscribe having run
            // first.
            upstreamSubscription.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate rejects a second subscription, disposing the new one, so
            // upstreamSubscription is set only once.
            if (DisposableHelper.validate(this.upstreamSubscription, d)) {
                this.upstreamSubscription = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return upstreamSubscription.isDisposed();
        }

        @Override
        public void onComplete() {
            U b = buffer;
            // Clears the field before emitting so the collection is handed off and no longer
            // referenced by this subscriber.
            this.buffer = null;
            downstream.onNext(b);
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            buffer = null;
            downstream.onError(t);
        }

        @Override
        public void onNext(T value) {
            buffer.add(value);
        }
    }


    public BufferFromSupplier(Source<T> source, Callable<U> bufferSupplier) {
        super(source);
        this.collectionSupplier = bufferSupplier;
    }

    @Override
    public void subscribeActual(Observer<? super U> observer) {
        U coll;
        try {
            // A null collection from the supplier is rejected here and handled by the same catch
            // as an exception thrown by the supplier.
            coll = ObjectUtils.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");

        } catch (Throwable e) {
            ExceptionHandler.throwIfFatal(e);
            // Sends the failure to the observer through EmptyDisposable.error and returns before
            // upstream is ever subscribed.
            EmptyDisposable
                    .error(e, observer);
            return;
        }
        source.subscribe(new BufferExactSubscriber<T, U>(observer, coll));
    }
}
