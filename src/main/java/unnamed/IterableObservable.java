/*
 * Emits the elements of an Iterable, in order, to a single observer. subscribeActual gets the
 * iterator and checks hasNext once. Failures at either step go to the observer as errors, and an
 * empty source completes without creating a subscription. Otherwise an IterableSubscription is
 * handed to onSubscribe. If the observer requested synchronous fusion there, it pulls items
 * through poll. If not, run pushes every item.
 */
package unnamed;

import java.util.Iterator;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class IterableObservable<T> extends Observable<T> {
    public final Iterable<? extends T> source;

    public IterableObservable(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Iterator<? extends T> it;
        try {
            it = this.source.iterator();
        } catch (Throwable e) {
            // Throwables that pass throwIfFatal reach the observer through the error path, not the
            // caller of subscribe.
            ExceptionHandler2.throwIfFatal(e);
            SubscriptionHelper.error(e, observer);
            return;
        }
        boolean b;
        try {
            b = it.hasNext();
        } catch (Throwable e2) {
            ExceptionHandler2.throwIfFatal(e2);
            SubscriptionHelper.error(e2, observer);
            return;
        }
        if (b) {
            IterableSubscription<T> subscription = new IterableSubscription<>(observer, it);
            observer.onSubscribe(subscription);
            // If fusion was requested inside onSubscribe, the observer drains the items through
            // poll itself, so run must not also push them.
            if (!subscription.fusionRequested) {
                subscription.run();
                return;
            }
            return;
        }
        SubscriptionHelper.complete(observer);
    }

    public static final class IterableSubscription<T> extends BaseQueueSubscription<T> {
        public final Observer<? super T> actual;
        /**
         * volatile, so a dispose made on another thread is seen by the run loop.
         */
        public volatile boolean cancelled;
        public boolean done;
        public boolean fusionRequested;
        public final Iterator<? extends T> iterator;
        public boolean started;

        public IterableSubscription(Observer<? super T> actual, Iterator<? extends T> it) {
            this.actual = actual;
            this.iterator = it;
        }

        @Override
        public void dispose() {
            this.cancelled = true;
        }

        @Override
        public boolean isDisposed() {
            return this.cancelled;
        }

        /**
         * The first hasNext already returned true in subscribeActual, so the loop starts with
         * next. Disposal is checked after each onNext, so a dispose made inside onNext stops
         * emission before hasNext is called again.
         */
        public void run() {
            while (!isDisposed()) {
                Object obj;
                try {
                    obj = ObjectUtils.requireNonNull(this.iterator.next(), "The iterator returned a null value");
                } catch (Throwable e) {
                    ExceptionHandler2.throwIfFatal(e);
                    this.actual.onError(e);
                    return;
                }
                this.actual.onNext((T) obj);
                if (isDisposed()) {
                    return;
                }
                boolean hasNext;
                try {
                    hasNext = this.iterator.hasNext();
                } catch (Throwable e2) {
                    ExceptionHandler2.throwIfFatal(e2);
                    this.actual.onError(e2);
                    return;
                }
                if (!hasNext) {
                    if (!isDisposed()) {
                        this.actual.onComplete();
                    }
                    return;
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Only the bit with value 1 is accepted. Any mode without it gets 0, meaning no
            // fusion, and run will push the items instead.
            if ((mode & 1) == 0) {
                return 0;
            }
            this.fusionRequested = true;
            return 1;
        }

        @Override
        public T poll() {
            if (this.done) {
                return null;
            }
            // The first poll skips hasNext because subscribeActual already confirmed an element.
            // For two elements a and b: poll returns a, then b after hasNext is true, then hasNext
            // is false, done is set and null is returned.
            if (!this.started) {
                this.started = true;
            } else if (!this.iterator.hasNext()) {
                this.done = true;
                return null;
            }
            return ObjectUtils.requireNonNull(this.iterator.next(), "The iterator returned a null value");
        }

        @Override
        public boolean isEmpty() {
            return this.done;
        }

        /**
         * Marks the source as exhausted, so later polls return null and isEmpty returns true.
         */
        @Override
        public void clear() {
            this.done = true;
        }
    }
}
