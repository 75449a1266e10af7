package unnamed;

/**
 * Nothing is cached: every get() pulls fresh values from both providers and returns a new
 * SyncWriter.
 */
public final class ViewModelProviderFactory implements Provider5<SyncWriter> {

    public final Provider2<SyncConfig> configProvider;
    public final Provider2<BinaryWriter> repositoryProvider;

    public ViewModelProviderFactory(Provider2<SyncConfig> configProvider, Provider2<BinaryWriter> repositoryProvider) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ViewModelProviderFactory create(Provider2<SyncConfig> configProvider, Provider2<BinaryWriter> repositoryProvider) {
        return new ViewModelProviderFactory(configProvider, repositoryProvider);
    }

    /**
     * Builds a SyncWriter straight from ready values, without the providers.
     */
    public static SyncWriter newInstance(SyncConfig syncConfig, BinaryWriter writer) {
        return new SyncWriter(syncConfig, writer);
    }

    @Override
    public SyncWriter get() {
        return newInstance(this.configProvider.get(), this.repositoryProvider.get());
    }
}
