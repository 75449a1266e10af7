package unnamed;

public final class RouteEngineFactory implements v07<ChipsRepositoryImpl> {
    public final d9g<AuthApi2> authApiProvider;
    public final d9g<ChipsStorageManager> storageManagerProvider;
    public final d9g<PersistentStorageManager> persistentStorageManagerProvider;
    public final d9g<RecentShortcutStore> recentShortcutStoreProvider;
    public final d9g<ChipsDataSource> dataSourceProvider;
    public final d9g<AsrManager> asrManagerProvider;
    public final d9g<Clock4> clockProvider;

    public RouteEngineFactory(d9g<ChipsStorageManager> storageManager, d9g<PersistentStorageManager> persistentStorageManager, d9g<RecentShortcutStore> recentShortcutStore, d9g<ChipsDataSource> dataSource, d9g<AsrManager> asrManager, d9g<Clock4> clock, d9g<AuthApi2> authApi) {
        this.storageManagerProvider = storageManager;
        this.persistentStorageManagerProvider = persistentStorageManager;
        this.recentShortcutStoreProvider = recentShortcutStore;
        this.dataSourceProvider = dataSource;
        this.asrManagerProvider = asrManager;
        this.clockProvider = clock;
        this.authApiProvider = authApi;
    }

    public static RouteEngineFactory create(d9g<ChipsStorageManager> storageManager, d9g<PersistentStorageManager> persistentStorageManager, d9g<RecentShortcutStore> recentShortcutStore, d9g<ChipsDataSource> dataSource, d9g<AsrManager> asrManager, d9g<Clock4> clock, d9g<AuthApi2> authApi) {
        return new RouteEngineFactory(storageManager, persistentStorageManager, recentShortcutStore, dataSource, asrManager, clock, authApi);
    }

    public static ChipsRepositoryImpl newInstance(ChipsStorageManager mStorageManager, PersistentStorageManager mPersistentStorageManager, RecentShortcutStore assistantStorageManager, ChipsDataSource dataSource, AsrManager mASRManager, Clock4 clock, AuthApi2 authApi) {
        return new ChipsRepositoryImpl(mStorageManager, mPersistentStorageManager, assistantStorageManager, dataSource, mASRManager, clock, authApi);
    }

    @Override
    public ChipsRepositoryImpl get() {
        return RouteEngineFactory.newInstance(this.storageManagerProvider.get(), this.persistentStorageManagerProvider.get(), this.recentShortcutStoreProvider.get(), this.dataSourceProvider.get(), this.asrManagerProvider.get(), this.clockProvider.get(), this.authApiProvider.get());
    }
}
