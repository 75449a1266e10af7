/*
 * Builds ExploreViewModel instances from providers of its two repositories. get() asks both
 * providers each time it is called, so a provider that is not scoped gives each view model its own
 * repository. newInstance skips the providers and calls the constructor with repositories already
 * built.
 */
package org.zenvevex.belrotro.explore.presentation.ui.main;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

public final class ExploreViewModel_Factory implements Provider<ExploreViewModel> {
  private final Provider<ExploreRepository> exploreRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  public ExploreViewModel_Factory(Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.exploreRepositoryProvider = exploreRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public ExploreViewModel get() {
    return newInstance(exploreRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static ExploreViewModel_Factory create(
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new ExploreViewModel_Factory(exploreRepositoryProvider, logRepositoryProvider);
  }

  public static ExploreViewModel newInstance(ExploreRepository exploreRepository,
      LogRepository logRepository) {
    return new ExploreViewModel(exploreRepository, logRepository);
  }
}
