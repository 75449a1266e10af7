/*
 * Declares two plain aggregate queries that return long values, and two fetches that take a Kotlin
 * Continuation and return Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface TimeSeriesSource {

    public abstract long countSince(final long p0, final int p1);

    public abstract long sumRange(final long p0, final long p1, final int p2);

    public abstract Object fetchRange(final long p0, final long p1, final Continuation<? super Unit2> p2);

    public abstract Object fetchLatest(final long p0, final Continuation<? super Unit2> p1);
}
