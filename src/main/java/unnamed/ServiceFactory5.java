/*
 * Dagger factory that builds a TakeoverRepository from four providers. create only stores the
 * providers, and every get call asks each provider for a value and passes them to newInstance, so
 * each get constructs a new repository.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory5 implements Factory<TakeoverRepository> {
    public final Provider<Context> contextProvider;
    public final Provider<TakeoverRemoteDataSource> remoteDataSourceProvider;
    public final Provider<TakeoverConfig> configProvider;
    public final Provider<TakeoverLocalDataSource> localDataSourceProvider;

    public ServiceFactory5(Provider<Context> contextProvider, Provider<TakeoverRemoteDataSource> remoteDataSourceProvider,
                           Provider<TakeoverConfig> configProvider, Provider<TakeoverLocalDataSource> localDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.configProvider = configProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    public static ServiceFactory5 create(Provider<Context> contextProvider, Provider<TakeoverRemoteDataSource> remoteDataSourceProvider,
                                         Provider<TakeoverConfig> configProvider, Provider<TakeoverLocalDataSource> localDataSourceProvider) {
        return new ServiceFactory5(contextProvider, remoteDataSourceProvider, configProvider, localDataSourceProvider);
    }

    /**
     * Static, so code that already holds the four dependencies can build the repository without
     * providers; the parameter order matches the repository constructor.
     */
    public static TakeoverRepository newInstance(Context context, TakeoverRemoteDataSource remoteDataSource,
                                                 TakeoverConfig config, TakeoverLocalDataSource localDataSource) {
        return new TakeoverRepository(context, remoteDataSource, config, localDataSource);
    }

    @Override
    public TakeoverRepository get() {
        // Providers are read in parameter order, and each get may itself construct a new
        // dependency.
        return newInstance(this.contextProvider.get(), this.remoteDataSourceProvider.get(), this.configProvider.get(), this.localDataSourceProvider.get());
    }
}
