/*
 * Resubscribes to the source each time it completes, so the source runs count times in total.
 * Errors end the sequence at once. The arbiter passed downstream holds the current subscription's
 * disposable across resubscriptions. subscribeNext uses the AtomicInteger as a work counter so
 * that a synchronous completion loops instead of recursing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Observable;

public final class RepeatCount<T> extends f4<T, T> {
    public final long count;

    public RepeatCount(Observable<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void b0(jxd<? super T> observer) {
        DisposableRef arbiter = new DisposableRef();
        observer.c(arbiter);
        // remaining counts resubscriptions after the first. With count 3 it starts at 2:
        // completions see r = 2, 1 and then 0, so three runs occur before onComplete.
        // Long.MAX_VALUE means unlimited.
        new RepeatSubscriber<T>(observer, count != Long.MAX_VALUE ? count - 1 : Long.MAX_VALUE, arbiter, a).subscribeNext();
    }

    public static final class RepeatSubscriber<T> extends AtomicInteger implements jxd<T> {
        public final jxd<? super T> downstream;

        public final DisposableRef arbiter;

        public final axd<? extends T> source;

        public long remaining;

        public RepeatSubscriber(jxd<? super T> downstream, long remaining, DisposableRef arbiter, axd<? extends T> source) {
            this.downstream = downstream;
            this.arbiter = arbiter;
            this.source = source;
            this.remaining = remaining;
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            long r = remaining;
            // Long.MAX_VALUE is never decremented, so an unbounded repeat never runs out.
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r != 0) {
                subscribeNext();
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void c(xp5 d) {
            // Each new subscription's disposable goes to the shared arbiter that the downstream
            // received.
            arbiter.b(d);
        }

        public void subscribeNext() {
            // Only the caller that moves the counter from 0 runs the loop. Nested calls just
            // increment it, and the loop subscribes again for each missed call.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    // The loop stops without subscribing once arbiter.h() reports true.
                    if (arbiter.h()) {
                        return;
                    }

                    source.a(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
