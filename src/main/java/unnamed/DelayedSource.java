/*
 * Wraps another Source and adds a fixed delay in milliseconds: transform converts through the
 * upstream source and wraps the result in DelayedValue with the same delay. Two instances are
 * equal when both delay and upstream match, and hashCode mixes the same two values; for example,
 * upstream hash 5 and delay 300 give 31*5 + 300 = 455.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedSource<T> implements Source<T> {

    public final Source<T> upstream;
    public final long delayMillis;

    public DelayedSource(Source<T> upstream, long delayMillis) {
        this.upstream = upstream;
        this.delayMillis = delayMillis;
    }

    @Override
    public <V extends VectorValue> Transformed<V> transform(vem<T, V> twoWayConverter) {
        return new DelayedValue<>(upstream.transform(twoWayConverter), delayMillis);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DelayedSource)) {
            return false;
        }
        final DelayedSource other = (DelayedSource) obj;
        return other.delayMillis == delayMillis && Intrinsics.areEqual(other.upstream, upstream);
    }

    @Override
    public int hashCode() {
        return 31 * upstream.hashCode() + Long.hashCode(delayMillis);
    }
}
