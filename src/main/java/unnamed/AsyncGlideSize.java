/*
 * Size holder that wraps one suspending function producing a SizeDecisionResult; equality, hashing
 * and the string form all delegate to that function, so two instances are equal only when they
 * wrap equal function objects.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class AsyncGlideSize extends GlideSize {
    public final Function1<Continuation<? super SizeDecisionResult>, Object> asyncSize;

    @SuppressWarnings("unchecked")
    public AsyncGlideSize(Function1<? super Continuation<? super SizeDecisionResult>, ? extends Object> asyncSize) {
        super(null);
        // The cast through raw Function1 drops the wildcard bounds so the argument fits the
        // field's narrower type; no runtime check happens here.
        this.asyncSize = (Function1<Continuation<? super SizeDecisionResult>, Object>) (Function1) asyncSize;
    }

    public final Function1<Continuation<? super SizeDecisionResult>, Object> getAsyncSize() {
        return this.asyncSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof AsyncGlideSize) && Intrinsics.areEqual(this.asyncSize, ((AsyncGlideSize) other).asyncSize);
    }

    @Override
    public int hashCode() {
        // Uses only asyncSize, matching equals, so equal instances hash alike.
        return this.asyncSize.hashCode();
    }

    @Override
    public String toString() {
        return "AsyncGlideSize(asyncSize=" + this.asyncSize + ')';
    }
}
