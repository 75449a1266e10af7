/*
 * Dagger factory that builds a new ConfiguredService from a Context and a ServiceConfig, each
 * taken from its own Provider. create wraps the two providers, get resolves them and hands the
 * values to createInstance, and callers that already hold both values can call createInstance
 * directly.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfiguredServiceFactory implements Factory<ConfiguredService> {
    public final Provider<Context> contextProvider;
    public final Provider<ServiceConfig> configProvider;

    public ConfiguredServiceFactory(Provider<Context> provider, Provider<ServiceConfig> provider2) {
        this.contextProvider = provider;
        this.configProvider = provider2;
    }

    public static ConfiguredServiceFactory create(Provider<Context> provider, Provider<ServiceConfig> provider2) {
        return new ConfiguredServiceFactory(provider, provider2);
    }

    public static ConfiguredService createInstance(Context context, ServiceConfig config) {
        return new ConfiguredService(context, config);
    }

    @Override
    public ConfiguredService get() {
        // Both providers are resolved on every call and a new instance is returned; nothing is
        // cached here.
        return createInstance(this.contextProvider.get(), this.configProvider.get());
    }
}
