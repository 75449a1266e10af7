package unnamed;

/**
 * Builds a new UsageEventManager on every get(), fetching the repository from the provider each
 * time.
 */
public final class UsageEventManagerFactory implements Provider5<UsageEventManager> {
    public final Provider2<UsageEventStorageRepository> provider;

    public UsageEventManagerFactory(Provider2<UsageEventStorageRepository> provider2) {
        this.provider = provider2;
    }

    public static UsageEventManagerFactory create(Provider2<UsageEventStorageRepository> provider2) {
        return new UsageEventManagerFactory(provider2);
    }

    @Override
    public UsageEventManager get() {
        return createUsageEventManager(this.provider.get());
    }

    public static UsageEventManager createUsageEventManager(UsageEventStorageRepository usageEventStorageRepository) {
        return new UsageEventManager(usageEventStorageRepository);
    }
}
