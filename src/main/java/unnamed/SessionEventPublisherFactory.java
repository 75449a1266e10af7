/*
 * Dagger-style provider that builds a new SessionEventPublisher on every get(). It reads five
 * injected providers in order and passes their values positionally to the publisher's constructor.
 * Creating the factory resolves nothing.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SessionEventPublisherFactory implements Provider4<SessionEventPublisher> {

    public final ValueProvider<Service2> phProvider;
    public final ValueProvider<InstallationsApi> jiProvider;
    public final ValueProvider<SessionsSettings> settingsProvider;
    public final ValueProvider<Callback6> callbackProvider;
    public final ValueProvider<CoroutineContext> contextProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public SessionEventPublisherFactory(
            ValueProvider<Service2> firstProvider,
            ValueProvider<InstallationsApi> secondProvider,
            ValueProvider<SessionsSettings> thirdProvider,
            ValueProvider<Callback6> fourthProvider,
            ValueProvider<CoroutineContext> fifthProvider) {
        this.phProvider = firstProvider;
        this.jiProvider = secondProvider;
        this.settingsProvider = thirdProvider;
        this.callbackProvider = fourthProvider;
        this.contextProvider = fifthProvider;
    }

    @Override
    public SessionEventPublisher get() {
        // The argument types resolve to the five-value overload, which returns a publisher, not to
        // the provider overload that returns a factory.
        return newInstance(
                this.phProvider.get(),
                this.jiProvider.get(),
                this.settingsProvider.get(),
                this.callbackProvider.get(),
                this.contextProvider.get()
        );
    }

    /**
     * Static form of the constructor with the same parameter order.
     */
    public static SessionEventPublisherFactory newInstance(
            ValueProvider<Service2> firstProvider,
            ValueProvider<InstallationsApi> secondProvider,
            ValueProvider<SessionsSettings> thirdProvider,
            ValueProvider<Callback6> fourthProvider,
            ValueProvider<CoroutineContext> fifthProvider) {
        return new SessionEventPublisherFactory(
                firstProvider,
                secondProvider,
                thirdProvider,
                fourthProvider,
                fifthProvider
        );
    }

    /**
     * The arguments are matched to the SessionEventPublisher constructor by position, so
     * reordering them here changes what the publisher receives.
     */
    public static SessionEventPublisher newInstance(
            Service2 firstParam,
            InstallationsApi secondParam,
            SessionsSettings thirdParam,
            Callback6 fourthParam,
            CoroutineContext fifthParam) {
        return new SessionEventPublisher(
                firstParam,
                secondParam,
                thirdParam,
                fourthParam,
                fifthParam
        );
    }
}
