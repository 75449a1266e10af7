/*
 * A Dagger factory that builds a ChipsRepositoryImpl from seven providers. create or the
 * constructor only stores the providers. get pulls a value from each provider on every call and
 * hands them to newInstance, which calls the repository constructor. newInstance can also be
 * called directly with ready-made dependencies, bypassing the providers.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RouteEngineFactory implements Factory<ChipsRepositoryImpl> {
    /**
     * Fields are declared in a different order from the constructor parameters, where the auth API
     * comes last. Match callers to the parameter list, not the field list.
     */
    public final Provider<AuthApi2> authApiProvider;
    public final Provider<ChipsStorageManager> storageManagerProvider;
    public final Provider<PersistentStorageManager> persistentStorageManagerProvider;
    public final Provider<RecentShortcutStore> recentShortcutStoreProvider;
    public final Provider<ChipsDataSource> dataSourceProvider;
    public final Provider<AsrManager> asrManagerProvider;
    public final Provider<Clock> clockProvider;

    /**
     * Parameters run storage manager, persistent storage, recent shortcuts, data source, ASR
     * manager, clock, then auth API. All seven share this order with create and newInstance.
     */
    public RouteEngineFactory(Provider<ChipsStorageManager> storageManager, Provider<PersistentStorageManager> persistentStorageManager, Provider<RecentShortcutStore> recentShortcutStore, Provider<ChipsDataSource> dataSource, Provider<AsrManager> asrManager, Provider<Clock> clock, Provider<AuthApi2> authApi) {
        this.storageManagerProvider = storageManager;
        this.persistentStorageManagerProvider = persistentStorageManager;
        this.recentShortcutStoreProvider = recentShortcutStore;
        this.dataSourceProvider = dataSource;
        this.asrManagerProvider = asrManager;
        this.clockProvider = clock;
        this.authApiProvider = authApi;
    }

    public static RouteEngineFactory create(Provider<ChipsStorageManager> storageManager, Provider<PersistentStorageManager> persistentStorageManager, Provider<RecentShortcutStore> recentShortcutStore, Provider<ChipsDataSource> dataSource, Provider<AsrManager> asrManager, Provider<Clock> clock, Provider<AuthApi2> authApi) {
        return new RouteEngineFactory(storageManager, persistentStorageManager, recentShortcutStore, dataSource, asrManager, clock, authApi);
    }

    /**
     * Passes its arguments to ChipsRepositoryImpl in the same order it receives them.
     */
    public static ChipsRepositoryImpl newInstance(ChipsStorageManager mStorageManager, PersistentStorageManager mPersistentStorageManager, RecentShortcutStore assistantStorageManager, ChipsDataSource dataSource, AsrManager mASRManager, Clock clock, AuthApi2 authApi) {
        return new ChipsRepositoryImpl(mStorageManager, mPersistentStorageManager, assistantStorageManager, dataSource, mASRManager, clock, authApi);
    }

    @Override
    public ChipsRepositoryImpl get() {
        // Each call builds a new ChipsRepositoryImpl. Whether its dependencies are shared between
        // calls depends on what each provider's get returns.
        return RouteEngineFactory.newInstance(this.storageManagerProvider.get(), this.persistentStorageManagerProvider.get(), this.recentShortcutStoreProvider.get(), this.dataSourceProvider.get(), this.asrManagerProvider.get(), this.clockProvider.get(), this.authApiProvider.get());
    }
}
