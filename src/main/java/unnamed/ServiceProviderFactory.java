/*
 * Dagger factory that builds an AppService from four providers: get() queries the context, clock,
 * analytics and network providers in that order and passes the results to newInstance, so every
 * get() call constructs a new service.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<AppService> {
    public final Provider<Context> contextProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<NetworkClient> networkProvider;

    public ServiceProviderFactory(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<Analytics> analyticsProvider, Provider<NetworkClient> networkProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkProvider = networkProvider;
    }

    public static ServiceProviderFactory create(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<Analytics> analyticsProvider, Provider<NetworkClient> networkProvider) {
        return new ServiceProviderFactory(contextProvider, clockProvider, analyticsProvider, networkProvider);
    }

    /**
     * Constructs the service straight from dependencies the caller already holds, without touching
     * any provider.
     */
    public static AppService newInstance(Context context, Clock clock, Analytics analytics, NetworkClient network) {
        return new AppService(context, clock, analytics, network);
    }

    @Override
    public AppService get() {
        // Whether repeated calls share dependency objects depends on what each provider returns.
        return newInstance(contextProvider.get(), clockProvider.get(), analyticsProvider.get(), networkProvider.get());
    }
}
