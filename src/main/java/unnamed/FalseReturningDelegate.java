/*
 * Delegates to the wrapped Logger6, but isEnabled always reports false.
 */
package unnamed;

public final class FalseReturningDelegate extends DelegatingWrapper {
    public FalseReturningDelegate(Logger6 logger) {
        super(logger);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
