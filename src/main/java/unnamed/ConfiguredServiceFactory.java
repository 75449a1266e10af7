package unnamed;

import android.content.Context;

/**
 * Builds a new ConfiguredService on every get(), reading context and config from their providers
 * at that moment.
 */
public final class ConfiguredServiceFactory implements Provider5<ConfiguredService> {
    public final Provider2<Context> contextProvider;
    public final Provider2<ServiceConfig> configProvider;

    public ConfiguredServiceFactory(Provider2<Context> provider, Provider2<ServiceConfig> provider2) {
        this.contextProvider = provider;
        this.configProvider = provider2;
    }

    public static ConfiguredServiceFactory create(Provider2<Context> provider, Provider2<ServiceConfig> provider2) {
        return new ConfiguredServiceFactory(provider, provider2);
    }

    /**
     * Static path for callers that already hold both values and do not need providers.
     */
    public static ConfiguredService createInstance(Context context, ServiceConfig config) {
        return new ConfiguredService(context, config);
    }

    @Override
    public ConfiguredService get() {
        return createInstance(this.contextProvider.get(), this.configProvider.get());
    }
}
