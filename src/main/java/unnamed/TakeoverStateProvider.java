/*
 * Dagger factory for TakeoverState: get builds a new TakeoverState on every call, and the single
 * shared factory lives in a holder class that is initialised on first access.
 */
package unnamed;

import dagger.internal.Factory;

public final class TakeoverStateProvider implements Factory<TakeoverState> {
    @Override
    public TakeoverState get() {
        return createState();
    }

    public static final class InstanceHolder {
        public static final TakeoverStateProvider INSTANCE = new TakeoverStateProvider();
    }

    public static TakeoverStateProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TakeoverState createState() {
        return new TakeoverState();
    }
}
