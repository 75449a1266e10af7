/*
 * Flowable operator that relays each upstream item to its subscriber while that subscriber has
 * outstanding requests, and otherwise hands the item to a consumer. The consumer is the operator
 * itself, whose accept does nothing, so items arriving without demand are dropped. Each
 * subscription creates a PassThroughSubscriber that requests everything from upstream and tracks
 * downstream demand in its AtomicLong value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import io.reactivex.Flowable;

public final class PassThroughProcessor<T> extends AbstractFlowableWithUpstream<T, T> implements Consumer<T> {
    public final Consumer<? super T> self;

    public PassThroughProcessor(Flowable<T> upstream) {
        super(upstream);
        // self points at this operator, so the empty accept becomes the handler for surplus items
        // in every subscriber.
        this.self = this;
    }

    @Override
    public void accept(T t) {
    }

    @Override
    public void subscribeActual(Subscriber<? super T> downstream) {
        source.subscribe(new PassThroughSubscriber<>(downstream, this.self));
    }

    /**
     * The inherited AtomicLong value is the count of items downstream has requested but not yet
     * received.
     */
    public static final class PassThroughSubscriber<T> extends AtomicLong implements FlowableSubscriber<T>, Subscription {
        public final Consumer<? super T> consumer;
        public boolean done;
        public final Subscriber<? super T> downstream;
        public Subscription upstream;

        public PassThroughSubscriber(Subscriber<? super T> downstream, Consumer<? super T> consumer) {
            this.downstream = downstream;
            this.consumer = consumer;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate refuses a second onSubscribe, so only the first upstream subscription is
            // kept.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Upstream is asked for an unbounded amount; demand is enforced here by dropping
                // surplus items rather than by limiting upstream.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }

        @Override
        public void onComplete() {
            // The done flag makes completion idempotent after an earlier completion or error.
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // After termination the error cannot go downstream, so it is routed to the global
            // RxJavaPlugins handler.
            if (this.done) {
                RxJavaPlugins.onError(t);
            } else {
                this.done = true;
                this.downstream.onError(t);
            }
        }

        // Without outstanding requests the item is handed to the consumer instead of downstream.
        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            // Example: after request(2), two items go downstream and produced brings the count
            // back to 0; a third item then goes to the consumer.
            if (get() != 0) {
                this.downstream.onNext(t);
                BackpressureHelper.produced(this, 1L);
                return;
            }
            try {
                this.consumer.accept(t);
            } catch (Throwable t2) {
                Exceptions.throwIfFatal(t2);
                // A throwing consumer cancels upstream first so no more items arrive, then
                // terminates downstream with that error.
                cancel();
                onError(t2);
            }
        }

        @Override
        public void request(long n) {
            // validate rejects non-positive amounts; BackpressureHelper.add caps the accumulated
            // demand at Long.MAX_VALUE.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(this, n);
            }
        }
    }
}
