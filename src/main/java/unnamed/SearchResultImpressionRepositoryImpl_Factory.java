/*
 * Dagger factory that builds a SearchResultImpressionRepositoryImpl from four providers. It holds
 * the providers rather than their values. Each get() asks every provider again and constructs a
 * new repository, so whether the dependencies are shared between repositories depends on how the
 * providers themselves are scoped.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchResultImpressionRepositoryImpl_Factory implements Factory<SearchResultImpressionRepositoryImpl> {
  public final Provider<ImpressionApi> impressionApiProvider;

  public final Provider<ImpressionMapper> impressionMapperProvider;

  public final Provider<ImpressionItemMapper> impressionItemMapperProvider;

  public final Provider<Clock> clockProvider;

  public SearchResultImpressionRepositoryImpl_Factory(Provider<ImpressionApi> impressionApiProvider,
      Provider<ImpressionMapper> impressionMapperProvider, Provider<ImpressionItemMapper> impressionItemMapperProvider,
      Provider<Clock> clockProvider) {
    this.impressionApiProvider = impressionApiProvider;
    this.impressionMapperProvider = impressionMapperProvider;
    this.impressionItemMapperProvider = impressionItemMapperProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Static creation point that does the same as calling the constructor with these four providers.
   */
  public static SearchResultImpressionRepositoryImpl_Factory create(Provider<ImpressionApi> impressionApiProvider,
      Provider<ImpressionMapper> impressionMapperProvider, Provider<ImpressionItemMapper> impressionItemMapperProvider,
      Provider<Clock> clockProvider) {
    return new SearchResultImpressionRepositoryImpl_Factory(impressionApiProvider, impressionMapperProvider, impressionItemMapperProvider, clockProvider);
  }

  /**
   * Builds the repository directly from already resolved dependencies, without going through any
   * provider.
   */
  public static SearchResultImpressionRepositoryImpl newInstance(ImpressionApi impressionApi,
      ImpressionMapper impressionMapper, ImpressionItemMapper impressionItemMapper, Clock clock) {
    return new SearchResultImpressionRepositoryImpl(impressionApi, impressionMapper, impressionItemMapper, clock);
  }

  @Override
  public SearchResultImpressionRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are resolved in declaration
    // order before newInstance runs.
    return newInstance(impressionApiProvider.get(), impressionMapperProvider.get(), impressionItemMapperProvider.get(), clockProvider.get());
  }
}
