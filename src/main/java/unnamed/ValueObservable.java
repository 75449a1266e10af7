/*
 * Observable base whose subscribe hook wires each subscriber through emitTo and then pushes
 * computeValue at once; toDeferred gives a view that skips that push.
 */
package unnamed;

import io.reactivex.Observable;

public abstract class ValueObservable<T> extends Observable<T> {

    @Override
    public final void b0(jxd<? super T> observer) {
        // emitTo runs before the current value is pushed.
        this.emitTo(observer);
        observer.onNext(this.computeValue());
    }

    // Subscribes without first emitting the current value.
    public final Observable<T> toDeferred() {
        return new DeferredSubscription();
    }

    public abstract void emitTo(jxd<? super T> var1);


    public final class DeferredSubscription extends Observable<T> {
        @Override
        public void b0(jxd<? super T> observer) {
            ValueObservable.this.emitTo(observer);
        }
    }


    public abstract T computeValue();
}
