/*
 * Builds SessionSubscriber instances from two provider-backed dependencies plus a MapController2
 * that the caller of get passes in. It does not implement Factory, so callers use get directly
 * rather than injecting it as a binding. create and newInstance mirror the constructor and the
 * SessionSubscriber constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class SessionSubscriberFactory {
    public final Provider<MarkerBitmapLoader> firebaseAppProvider;
    public final Provider<MarkerStyleFactory> timeProvider;

    public SessionSubscriberFactory(
            Provider<MarkerBitmapLoader> firebaseAppProvider,
            Provider<MarkerStyleFactory> timeProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.timeProvider = timeProvider;
    }

    public static SessionSubscriberFactory create(
            Provider<MarkerBitmapLoader> firebaseAppProvider,
            Provider<MarkerStyleFactory> timeProvider) {
        return new SessionSubscriberFactory(firebaseAppProvider, timeProvider);
    }

    public static SessionSubscriber newInstance(
            MapController2 blockingExecutor,
            MarkerBitmapLoader firebaseApp,
            MarkerStyleFactory time) {
        return new SessionSubscriber(blockingExecutor, firebaseApp, time);
    }

    /**
     * Each call reads both providers again and builds a new SessionSubscriber, so no instance is
     * reused between calls.
     */
    public SessionSubscriber get(MapController2 blockingExecutor) {
        return newInstance(
                blockingExecutor, this.firebaseAppProvider.get(), this.timeProvider.get());
    }
}
