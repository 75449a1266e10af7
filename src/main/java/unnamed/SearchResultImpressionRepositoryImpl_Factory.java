package unnamed;

/**
 * Builds a new SearchResultImpressionRepositoryImpl on every get(), fetching each dependency from
 * its provider at that moment.
 */
public final class SearchResultImpressionRepositoryImpl_Factory implements Provider5<SearchResultImpressionRepositoryImpl> {
  public final Provider2<ImpressionApi> impressionApiProvider;

  public final Provider2<ImpressionMapper> impressionMapperProvider;

  public final Provider2<ImpressionItemMapper> impressionItemMapperProvider;

  public final Provider2<Clock4> clockProvider;

  public SearchResultImpressionRepositoryImpl_Factory(Provider2<ImpressionApi> impressionApiProvider,
      Provider2<ImpressionMapper> impressionMapperProvider, Provider2<ImpressionItemMapper> impressionItemMapperProvider,
      Provider2<Clock4> clockProvider) {
    this.impressionApiProvider = impressionApiProvider;
    this.impressionMapperProvider = impressionMapperProvider;
    this.impressionItemMapperProvider = impressionItemMapperProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Same as the constructor; the providers are stored here and not called until get().
   */
  public static SearchResultImpressionRepositoryImpl_Factory create(Provider2<ImpressionApi> impressionApiProvider,
      Provider2<ImpressionMapper> impressionMapperProvider, Provider2<ImpressionItemMapper> impressionItemMapperProvider,
      Provider2<Clock4> clockProvider) {
    return new SearchResultImpressionRepositoryImpl_Factory(impressionApiProvider, impressionMapperProvider, impressionItemMapperProvider, clockProvider);
  }

  /**
   * Builds the repository directly from dependencies already in hand, without any providers.
   */
  public static SearchResultImpressionRepositoryImpl newInstance(ImpressionApi impressionApi,
      ImpressionMapper impressionMapper, ImpressionItemMapper impressionItemMapper, Clock4 clock) {
    return new SearchResultImpressionRepositoryImpl(impressionApi, impressionMapper, impressionItemMapper, clock);
  }

  @Override
  public SearchResultImpressionRepositoryImpl get() {
    return newInstance(impressionApiProvider.get(), impressionMapperProvider.get(), impressionItemMapperProvider.get(), clockProvider.get());
  }
}
