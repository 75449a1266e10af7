package unnamed;

import android.content.Context;

/**
 * Resolves all three providers on every get(), so each call builds a new TakeoverManager.
 */
public final class TakeoverManagerFactory implements Provider5<TakeoverManager> {
  public final Provider2<Context> contextProvider;

  public final Provider2<WorkScheduler> workSchedulerProvider;

  public final Provider2<TakeoverApi> takeoverApiProvider;

  public TakeoverManagerFactory(Provider2<Context> contextProvider,
      Provider2<WorkScheduler> workSchedulerProvider, Provider2<TakeoverApi> takeoverApiProvider) {
    this.contextProvider = contextProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.takeoverApiProvider = takeoverApiProvider;
  }

  @Override
  public TakeoverManager get() {
    return newInstance(contextProvider.get(), workSchedulerProvider.get(), takeoverApiProvider.get());
  }

  public static TakeoverManagerFactory create(Provider2<Context> contextProvider,
      Provider2<WorkScheduler> workSchedulerProvider, Provider2<TakeoverApi> takeoverApiProvider) {
    return new TakeoverManagerFactory(contextProvider, workSchedulerProvider, takeoverApiProvider);
  }

  /**
   * Builds directly from given dependencies, bypassing the providers, for callers that already
   * hold them.
   */
  public static TakeoverManager newInstance(Context context, WorkScheduler workScheduler, TakeoverApi takeoverApi) {
    return new TakeoverManager(context, workScheduler, takeoverApi);
  }
}
