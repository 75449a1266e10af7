/*
 * Dagger factory that puts together a SyncSeenAdPinWorkScheduler from a context, a work scheduler,
 * a clock and an online config source. get reads the four providers in constructor order and hands
 * their values to newInstance. Every call therefore builds a new scheduler from whatever the
 * providers return at that moment. create wraps the four providers into a factory.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<SyncSeenAdPinWorkScheduler> {
    public final Provider<Context> contextProvider;
    public final Provider<WorkScheduler> schedulerProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<OnlineConfigSource> remoteDataSourceProvider;

    public ServiceFactory(Provider<Context> contextProvider, Provider<WorkScheduler> schedulerProvider, Provider<Clock> clockProvider, Provider<OnlineConfigSource> remoteDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.clockProvider = clockProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static ServiceFactory create(Provider<Context> contextProvider, Provider<WorkScheduler> schedulerProvider, Provider<Clock> clockProvider, Provider<OnlineConfigSource> remoteDataSourceProvider) {
        return new ServiceFactory(contextProvider, schedulerProvider, clockProvider, remoteDataSourceProvider);
    }

    public static SyncSeenAdPinWorkScheduler newInstance(Context context, WorkScheduler scheduler, Clock clock, OnlineConfigSource remoteDataSource) {
        return new SyncSeenAdPinWorkScheduler(context, scheduler, clock, remoteDataSource);
    }

    @Override
    public SyncSeenAdPinWorkScheduler get() {
        // Nothing is cached between calls, so any scoping is left to the providers themselves.
        Context context = contextProvider.get();
        WorkScheduler scheduler = schedulerProvider.get();
        Clock clock = clockProvider.get();
        OnlineConfigSource remoteDataSource = remoteDataSourceProvider.get();
        return newInstance(context, scheduler, clock, remoteDataSource);
    }
}
