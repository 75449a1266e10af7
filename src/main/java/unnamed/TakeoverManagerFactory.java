/*
 * Dagger factory that builds a TakeoverManager from a Context, a WorkScheduler and a TakeoverApi
 * held as providers. get resolves all three providers and passes them to newInstance. create
 * builds the factory from providers, and newInstance builds the manager directly from resolved
 * values.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TakeoverManagerFactory implements Factory<TakeoverManager> {
  public final Provider<Context> contextProvider;

  public final Provider<WorkScheduler> workSchedulerProvider;

  public final Provider<TakeoverApi> takeoverApiProvider;

  public TakeoverManagerFactory(Provider<Context> contextProvider,
      Provider<WorkScheduler> workSchedulerProvider, Provider<TakeoverApi> takeoverApiProvider) {
    this.contextProvider = contextProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.takeoverApiProvider = takeoverApiProvider;
  }

  @Override
  public TakeoverManager get() {
    // Each call constructs a new manager and asks every provider again, so whether the
    // dependencies are shared depends on how those providers are scoped.
    return newInstance(contextProvider.get(), workSchedulerProvider.get(), takeoverApiProvider.get());
  }

  public static TakeoverManagerFactory create(Provider<Context> contextProvider,
      Provider<WorkScheduler> workSchedulerProvider, Provider<TakeoverApi> takeoverApiProvider) {
    return new TakeoverManagerFactory(contextProvider, workSchedulerProvider, takeoverApiProvider);
  }

  public static TakeoverManager newInstance(Context context, WorkScheduler workScheduler, TakeoverApi takeoverApi) {
    return new TakeoverManager(context, workScheduler, takeoverApi);
  }
}
