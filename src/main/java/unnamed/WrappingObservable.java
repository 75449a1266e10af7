/*
 * Adapts a ValueSource to an RxJava Observable: each subscription wraps the receiver in a
 * WrappingSubscriber and subscribes that to the source. The subscriber forwards items and errors
 * through its superclass's emit methods and stores the upstream handle only when
 * HandleChecks.validate accepts it. On completion it signals downstream first and then cancels the
 * upstream.
 */
package unnamed;

import io.reactivex.Observable;

public final class WrappingObservable<T>
        extends Observable<T> {
    public final ValueSource<? extends T> source;

    public WrappingObservable(ValueSource<? extends T> source) {
        this.source = source;
    }

    public static <T> ValueObserver<T> wrapSubscriber(Receiver<? super T> receiver) {
        return new WrappingSubscriber<>(receiver);
    }

    @Override
    public void subscribeActual(Receiver<? super T> receiver) {
        this.source.subscribe(WrappingObservable.wrapSubscriber(receiver));
    }

    public static final class WrappingSubscriber<T>
            extends FuseableSubscription<T>
            implements ValueObserver<T> {
        public UpstreamHandle upstream;

        public WrappingSubscriber(Receiver<? super T> receiver) {
            super(receiver);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            this.upstream.cancel();
        }

        @Override
        public void onNext(T t) {
            emitItem(t);
        }

        @Override
        public void onSubscribe(UpstreamHandle handle) {
            if (HandleChecks.validate(this.upstream, handle)) {
                this.upstream = handle;
                // The downstream gets this subscriber, not the upstream handle, as its
                // subscription.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            emitError(throwable);
        }
    }
}
