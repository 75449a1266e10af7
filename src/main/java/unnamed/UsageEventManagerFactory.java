/*
 * Dagger factory that builds a new UsageEventManager on every get. Static helpers create the
 * factory or a manager directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UsageEventManagerFactory implements Factory<UsageEventManager> {
    public final Provider<UsageEventStorageRepository> provider;

    public UsageEventManagerFactory(Provider<UsageEventStorageRepository> provider2) {
        this.provider = provider2;
    }

    public static UsageEventManagerFactory create(Provider<UsageEventStorageRepository> provider2) {
        return new UsageEventManagerFactory(provider2);
    }

    @Override
    public UsageEventManager get() {
        // The provider is queried on each call, so each manager receives whatever repository the
        // provider returns at that moment.
        return createUsageEventManager(this.provider.get());
    }

    public static UsageEventManager createUsageEventManager(UsageEventStorageRepository usageEventStorageRepository) {
        return new UsageEventManager(usageEventStorageRepository);
    }
}
