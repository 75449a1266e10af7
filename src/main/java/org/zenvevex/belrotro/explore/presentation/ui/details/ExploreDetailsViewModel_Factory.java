/*
 * Builds ExploreDetailsViewModel from three providers: a SavedStateHandle, an ExploreRepository
 * and a LogRepository. Each get() resolves all three and passes them to the constructor in that
 * order, so every call yields a new view model. Whether the repositories are shared between view
 * models depends only on the providers handed to create or the constructor.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

public final class ExploreDetailsViewModel_Factory implements Provider<ExploreDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ExploreRepository> exploreRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  public ExploreDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ExploreRepository> exploreRepositoryProvider, Provider<LogRepository> logRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.exploreRepositoryProvider = exploreRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public ExploreDetailsViewModel get() {
    // Java evaluates these arguments left to right, so if savedStateHandleProvider throws, neither
    // repository provider is consulted.
    return newInstance(savedStateHandleProvider.get(), exploreRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static ExploreDetailsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ExploreRepository> exploreRepositoryProvider, Provider<LogRepository> logRepositoryProvider) {
    return new ExploreDetailsViewModel_Factory(savedStateHandleProvider, exploreRepositoryProvider, logRepositoryProvider);
  }

  /**
   * Skips the providers for callers that already hold all three dependencies.
   */
  public static ExploreDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      ExploreRepository exploreRepository, LogRepository logRepository) {
    return new ExploreDetailsViewModel(savedStateHandle, exploreRepository, logRepository);
  }
}
