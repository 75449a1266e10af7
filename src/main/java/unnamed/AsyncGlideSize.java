package unnamed;

public final class AsyncGlideSize extends GlideSize {
    public final g28<a14<? super SizeDecisionResult>, Object> asyncSize;

    @SuppressWarnings("unchecked")
    public AsyncGlideSize(g28<? super a14<? super SizeDecisionResult>, ? extends Object> asyncSize) {
        super(null);
        // The raw double cast lets the wildcard parameter be stored in the narrower field type. It
        // is unchecked, which the annotation suppresses.
        this.asyncSize = (g28<a14<? super SizeDecisionResult>, Object>) (g28) asyncSize;
    }

    public final g28<a14<? super SizeDecisionResult>, Object> getAsyncSize() {
        return this.asyncSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality and hash depend only on asyncSize. hashCode throws if asyncSize is null.
        return (other instanceof AsyncGlideSize) && zv9.c(this.asyncSize, ((AsyncGlideSize) other).asyncSize);
    }

    @Override
    public int hashCode() {
        return this.asyncSize.hashCode();
    }

    @Override
    public String toString() {
        return "AsyncGlideSize(asyncSize=" + this.asyncSize + ')';
    }
}
