package unnamed;

/**
 * Builds a new TimedResultHandler on every get(), drawing the listener and clock from their
 * providers each time. Nothing is cached here.
 */
public final class TimedResultHandlerFactory implements Provider5<TimedResultHandler> {
    public final Provider2<ResultListener> listenerProvider;
    public final Provider2<Clock4> clockProvider;

    public TimedResultHandlerFactory(Provider2<ResultListener> listenerProvider, Provider2<Clock4> clockProvider) {
        this.listenerProvider = listenerProvider;
        this.clockProvider = clockProvider;
    }

    public static TimedResultHandlerFactory create(Provider2<ResultListener> listenerProvider, Provider2<Clock4> clockProvider) {
        return new TimedResultHandlerFactory(listenerProvider, clockProvider);
    }

    /**
     * Direct construction, bypassing the providers.
     */
    public static TimedResultHandler newInstance(ResultListener listener, Clock4 clock) {
        return new TimedResultHandler(listener, clock);
    }

    @Override
    public TimedResultHandler get() {
        return TimedResultHandlerFactory.newInstance(listenerProvider.get(), clockProvider.get());
    }
}
