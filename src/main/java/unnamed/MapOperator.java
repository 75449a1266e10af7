/*
 * Stream operator that applies a mapper to each upstream item before passing it downstream.
 * subscribeActual wraps the downstream subscriber in a MapSubscriber. In normal mode onNext maps
 * each item and forwards it; when fused, downstream pulls items through poll, which maps each item
 * taken from the queue.
 */
package unnamed;

public final class MapOperator<T, U> extends UpstreamOperator<T, U> {
    public final MapperFunction<? super T, ? extends U> mapper;

    public MapOperator(FlowableSource<T> source, MapperFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(FlowSubscriber<? super U> s) {
        this.source.subscribe(new MapSubscriber<>(s, this.mapper));
    }

    public static final class MapSubscriber<T, U> extends BasicFusedSubscriber<T, U> {
        public final MapperFunction<? super T, ? extends U> mapper;

        public MapSubscriber(FlowSubscriber<? super U> actual, MapperFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            if (!done) {
                if (sourceMode != 0) {
                    // When fusion is active, a null is sent in place of a value, and the mapped
                    // values come out through poll.
                    downstream.onNext(null);
                } else {
                    U v;
                    try {
                        // If the mapper throws or returns null, the stream ends through fail and
                        // this item is not forwarded.
                        v = ObjectChecks.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
                    } catch (Throwable ex) {
                        fail(ex);
                        return;
                    }
                    downstream.onNext(v);
                }
            }
        }

        @Override
        public U poll() throws Exception {
            T t = queue.poll();
            // An empty queue yields null. A null result from the mapper throws instead of being
            // returned, so a null from poll always means no item.
            return t != null ? ObjectChecks.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }
    }
}
