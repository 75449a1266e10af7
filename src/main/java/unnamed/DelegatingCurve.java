/*
 * Finite curve that forwards every query, isInfinite included, to a VectorCurve built around an
 * IndexedProvider, and keeps the x and y spacing alongside it; inputs and results pass through
 * unchanged.
 */
package unnamed;

public final class DelegatingCurve<V extends VectorValue> implements FiniteCurve<V> {

    public final VectorCurve<V> delegate;
    public final float xSpacing;
    public final float ySpacing;

    public DelegatingCurve(float xSpacing, float ySpacing, V initialValue) {
        // Derives the provider from the initial value and both spacings through CurveFactory, then
        // continues in the constructor below, so both paths set the same fields.
        this(xSpacing, ySpacing, CurveFactory.createProvider(initialValue, xSpacing, ySpacing));
    }

    public DelegatingCurve(float xSpacing, float ySpacing, IndexedProvider provider) {
        // The delegate is made once here and never replaced, so all five curve methods answer from
        // the same provider.
        this.delegate = new VectorCurve<>(provider);
        this.xSpacing = xSpacing;
        this.ySpacing = ySpacing;
    }

    @Override
    public boolean isInfinite() {
        return delegate.isInfinite();
    }

    @Override
    public V getEndVelocity(V initialValue, V targetValue, V initialVelocity) {
        return delegate.getEndVelocity(initialValue, targetValue, initialVelocity);
    }

    @Override
    public V getValueAt(long playTime, V initialValue, V targetValue, V initialVelocity) {
        return delegate.getValueAt(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public V getVelocityAt(long playTime, V initialValue, V targetValue, V initialVelocity) {
        return delegate.getVelocityAt(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public long getDurationNanos(V initialValue, V targetValue, V initialVelocity) {
        return delegate.getDurationNanos(initialValue, targetValue, initialVelocity);
    }
}
