package unnamed;

import android.content.Context;

public final class ServiceProviderFactory implements Provider5<AppService> {
    public final Provider2<Context> contextProvider;
    public final Provider2<Clock> clockProvider;
    public final Provider2<Analytics> analyticsProvider;
    public final Provider2<NetworkClient> networkProvider;

    public ServiceProviderFactory(Provider2<Context> contextProvider, Provider2<Clock> clockProvider, Provider2<Analytics> analyticsProvider, Provider2<NetworkClient> networkProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkProvider = networkProvider;
    }

    public static ServiceProviderFactory create(Provider2<Context> contextProvider, Provider2<Clock> clockProvider, Provider2<Analytics> analyticsProvider, Provider2<NetworkClient> networkProvider) {
        return new ServiceProviderFactory(contextProvider, clockProvider, analyticsProvider, networkProvider);
    }

    public static AppService newInstance(Context context, Clock clock, Analytics analytics, NetworkClient network) {
        return new AppService(context, clock, analytics, network);
    }

    @Override
    public AppService get() {
        return newInstance(contextProvider.get(), clockProvider.get(), analyticsProvider.get(), networkProvider.get());
    }
}
