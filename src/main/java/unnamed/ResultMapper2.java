/*
 * A Dagger Factory for SearchResults.Factory. get passes the stored ComponentFactories and
 * SearchHistoryStore to the static map. map asks componentFactories for a search results factory
 * bound to that store and passes the result through awf.e.
 */
package unnamed;

import dagger.internal.Factory;

public final class ResultMapper2 implements Factory<SearchResults.Factory> {
  private final ComponentFactories componentFactories;
  private final SearchHistoryStore searchHistoryStore;

  public ResultMapper2(ComponentFactories componentFactories, SearchHistoryStore searchHistoryStore) {
    this.componentFactories = componentFactories;
    this.searchHistoryStore = searchHistoryStore;
  }

  @Override
  public SearchResults.Factory get() {
    return map(componentFactories, searchHistoryStore);
  }

  /**
   * Builds a new result on every call; nothing is cached here, so each get goes to
   * componentFactories again.
   */
  public static SearchResults.Factory map(ComponentFactories componentFactories, SearchHistoryStore searchHistoryStore) {
    return awf.e(componentFactories.searchResultsFactory(searchHistoryStore));
  }
}
