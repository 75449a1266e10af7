package unnamed;

/**
 * The MapController2 comes from the caller; the other two dependencies come from providers.
 */
public final class SessionSubscriberFactory {
    public final d9g<MarkerBitmapLoader> firebaseAppProvider;
    public final d9g<MarkerStyleFactory> timeProvider;

    public SessionSubscriberFactory(
            d9g<MarkerBitmapLoader> firebaseAppProvider,
            d9g<MarkerStyleFactory> timeProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.timeProvider = timeProvider;
    }

    public static SessionSubscriberFactory create(
            d9g<MarkerBitmapLoader> firebaseAppProvider,
            d9g<MarkerStyleFactory> timeProvider) {
        return new SessionSubscriberFactory(firebaseAppProvider, timeProvider);
    }

    public static SessionSubscriber newInstance(
            MapController2 blockingExecutor,
            MarkerBitmapLoader firebaseApp,
            MarkerStyleFactory time) {
        return new SessionSubscriber(blockingExecutor, firebaseApp, time);
    }

    /**
     * Both providers are read on every call.
     */
    public SessionSubscriber get(MapController2 blockingExecutor) {
        return newInstance(
                blockingExecutor, this.firebaseAppProvider.get(), this.timeProvider.get());
    }
}
