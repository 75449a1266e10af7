package unnamed;

import dagger.internal.Factory;

public final class ResultMapper2 implements Factory<SearchResults.Factory> {
  /**
   * Builds the search results factory bound to the given history store.
   */
  public static SearchResults.Factory map(ComponentFactories componentFactories, SearchHistoryStore searchHistoryStore) {
    return awf.e(componentFactories.searchResultsFactory(searchHistoryStore));
  }
}
