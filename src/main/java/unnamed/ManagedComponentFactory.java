/*
 * Dagger factory for ManagedComponent: create wraps a ComponentConfig provider, and each get()
 * call fetches a config from it and constructs a new component through newInstance, which also
 * accepts a config passed directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagedComponentFactory implements Factory<ManagedComponent> {
    public final Provider<ComponentConfig> configProvider;

    public ManagedComponentFactory(Provider<ComponentConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static ManagedComponentFactory create(Provider<ComponentConfig> configProvider) {
        return new ManagedComponentFactory(configProvider);
    }

    public static ManagedComponent newInstance(ComponentConfig config) {
        return new ManagedComponent(config);
    }

    @Override
    public ManagedComponent get() {
        return newInstance(configProvider.get());
    }
}
