/*
 * Dagger factory for TimedResultHandler. Each get resolves the listener provider, then the clock
 * provider, and builds a new handler, so nothing is cached between calls. create wraps the two
 * providers, while newInstance skips them and takes values that are already resolved.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimedResultHandlerFactory implements Factory<TimedResultHandler> {
    public final Provider<ResultListener> listenerProvider;
    public final Provider<Clock> clockProvider;

    public TimedResultHandlerFactory(Provider<ResultListener> listenerProvider, Provider<Clock> clockProvider) {
        this.listenerProvider = listenerProvider;
        this.clockProvider = clockProvider;
    }

    public static TimedResultHandlerFactory create(Provider<ResultListener> listenerProvider, Provider<Clock> clockProvider) {
        return new TimedResultHandlerFactory(listenerProvider, clockProvider);
    }

    public static TimedResultHandler newInstance(ResultListener listener, Clock clock) {
        return new TimedResultHandler(listener, clock);
    }

    @Override
    public TimedResultHandler get() {
        return TimedResultHandlerFactory.newInstance(listenerProvider.get(), clockProvider.get());
    }
}
