package unnamed;

import android.content.Context;

/**
 * Builds a TakeoverRepository from four providers; every get() constructs a new repository, with
 * nothing cached.
 */
public final class ServiceFactory5 implements Provider5<TakeoverRepository> {
    public final Provider2<Context> contextProvider;
    public final Provider2<TakeoverRemoteDataSource> remoteDataSourceProvider;
    public final Provider2<TakeoverConfig> configProvider;
    public final Provider2<TakeoverLocalDataSource> localDataSourceProvider;

    public ServiceFactory5(Provider2<Context> contextProvider, Provider2<TakeoverRemoteDataSource> remoteDataSourceProvider,
                           Provider2<TakeoverConfig> configProvider, Provider2<TakeoverLocalDataSource> localDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.configProvider = configProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    /**
     * Same as calling the constructor; the providers are stored and not called until get().
     */
    public static ServiceFactory5 create(Provider2<Context> contextProvider, Provider2<TakeoverRemoteDataSource> remoteDataSourceProvider,
                                         Provider2<TakeoverConfig> configProvider, Provider2<TakeoverLocalDataSource> localDataSourceProvider) {
        return new ServiceFactory5(contextProvider, remoteDataSourceProvider, configProvider, localDataSourceProvider);
    }

    /**
     * Builds the repository directly from resolved values, without going through the providers.
     */
    public static TakeoverRepository newInstance(Context context, TakeoverRemoteDataSource remoteDataSource,
                                                 TakeoverConfig config, TakeoverLocalDataSource localDataSource) {
        return new TakeoverRepository(context, remoteDataSource, config, localDataSource);
    }

    @Override
    public TakeoverRepository get() {
        // Calls each provider on every get(), in constructor argument order: context, remote
        // source, config, local source.
        return newInstance(this.contextProvider.get(), this.remoteDataSourceProvider.get(), this.configProvider.get(), this.localDataSourceProvider.get());
    }
}
