package unnamed;

import android.content.Context;

/**
 * Factory for SyncSeenAdPinWorkScheduler. Each get() resolves all four providers and builds a new
 * instance; none is cached.
 */
public final class ServiceFactory implements Provider5<SyncSeenAdPinWorkScheduler> {
    public final Provider2<Context> contextProvider;
    public final Provider2<WorkScheduler> schedulerProvider;
    public final Provider2<Clock4> clockProvider;
    public final Provider2<RemoteDataSource2> remoteDataSourceProvider;

    public ServiceFactory(Provider2<Context> contextProvider, Provider2<WorkScheduler> schedulerProvider, Provider2<Clock4> clockProvider, Provider2<RemoteDataSource2> remoteDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.clockProvider = clockProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static ServiceFactory create(Provider2<Context> contextProvider, Provider2<WorkScheduler> schedulerProvider, Provider2<Clock4> clockProvider, Provider2<RemoteDataSource2> remoteDataSourceProvider) {
        return new ServiceFactory(contextProvider, schedulerProvider, clockProvider, remoteDataSourceProvider);
    }

    /**
     * Builds the scheduler directly, for callers that already hold its dependencies.
     */
    public static SyncSeenAdPinWorkScheduler newInstance(Context context, WorkScheduler scheduler, Clock4 clock, RemoteDataSource2 remoteDataSource) {
        return new SyncSeenAdPinWorkScheduler(context, scheduler, clock, remoteDataSource);
    }

    @Override
    public SyncSeenAdPinWorkScheduler get() {
        // Providers are resolved in constructor-argument order.
        Context context = contextProvider.get();
        WorkScheduler scheduler = schedulerProvider.get();
        Clock4 clock = clockProvider.get();
        RemoteDataSource2 remoteDataSource = remoteDataSourceProvider.get();
        return newInstance(context, scheduler, clock, remoteDataSource);
    }
}
