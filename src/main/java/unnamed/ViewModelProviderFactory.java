/*
 * Dagger Factory that produces a SyncWriter from a SyncConfig and a BinaryWriter. get asks both
 * providers on every call and builds a new SyncWriter each time, with no caching here. The static
 * create and newInstance let generated code build the factory or the writer without going through
 * get.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory<SyncWriter> {

    public final Provider<SyncConfig> configProvider;
    public final Provider<BinaryWriter> repositoryProvider;

    public ViewModelProviderFactory(Provider<SyncConfig> configProvider, Provider<BinaryWriter> repositoryProvider) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ViewModelProviderFactory create(Provider<SyncConfig> configProvider, Provider<BinaryWriter> repositoryProvider) {
        return new ViewModelProviderFactory(configProvider, repositoryProvider);
    }

    public static SyncWriter newInstance(SyncConfig syncConfig, BinaryWriter writer) {
        return new SyncWriter(syncConfig, writer);
    }

    @Override
    public SyncWriter get() {
        // The config is fetched before the writer, so any scoping or reuse of either object is
        // decided by the providers, not by this factory.
        return newInstance(this.configProvider.get(), this.repositoryProvider.get());
    }
}
