package org.zenvevex.belrotro.explore.presentation.ui.main;

import n.a.a;

import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreViewModel_Factory implements a {
  private final a<ExploreRepository> exploreRepositoryProvider;

  private final a<LogRepository> logRepositoryProvider;

  public ExploreViewModel_Factory(a<ExploreRepository> exploreRepositoryProvider,
      a<LogRepository> logRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public ExploreViewModel get() {
    return newInstance(exploreRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static ExploreViewModel_Factory create(
      a<ExploreRepository> exploreRepositoryProvider,
      a<LogRepository> logRepositoryProvider) {
    return new ExploreViewModel_Factory(exploreRepositoryProvider, logRepositoryProvider);
  }

  // Builds the view model directly from already-resolved repositories, without providers.
  public static ExploreViewModel newInstance(ExploreRepository exploreRepository,
      LogRepository logRepository) {
    return new ExploreViewModel(exploreRepository, logRepository);
  }
}
