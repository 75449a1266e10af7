/*
 * Dagger factory for AppreciateRepository. On every call, get pulls an API service and a Context
 * from the two providers and passes them to newInstance. Each get therefore builds a new
 * repository, though the providers may themselves return cached values.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.zenvevex.gamification.addComment.models.api.AddCommentApiService;

public final class AppreciateRepositoryFactory implements Factory<AppreciateRepository> {
  public final Provider<AddCommentApiService> apiServiceProvider;

  public final Provider<Context> contextProvider;

  public AppreciateRepositoryFactory(Provider<AddCommentApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppreciateRepository get() {
    return newInstance(apiServiceProvider.get(), contextProvider.get());
  }

  public static AppreciateRepositoryFactory create(Provider<AddCommentApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new AppreciateRepositoryFactory(apiServiceProvider, contextProvider);
  }

  /**
   * Static construction path that needs no factory instance when both dependencies are already in
   * hand.
   */
  public static AppreciateRepository newInstance(AddCommentApiService apiService, Context context) {
    return new AppreciateRepository(apiService, context);
  }
}
