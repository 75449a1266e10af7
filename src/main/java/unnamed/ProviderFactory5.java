/*
 * Dagger-style factory for SyncBookmarkUseCase: get takes one value from each of the remote and
 * local providers and passes both to newInstance, while create only wraps the two providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory5 implements Factory<SyncBookmarkUseCase> {
   public final Provider<BookmarkRemoteSource> primaryProvider;

   public final Provider<BookmarkLocalSource> secondaryProvider;

   public ProviderFactory5(Provider<BookmarkRemoteSource> primaryProvider, Provider<BookmarkLocalSource> secondaryProvider) {
      this.primaryProvider = primaryProvider;
      this.secondaryProvider = secondaryProvider;
   }

   @Override
   public SyncBookmarkUseCase get() {
      // Each call asks both providers again and builds a new use case; nothing is cached here.
      return newInstance(this.primaryProvider.get(), this.secondaryProvider.get());
   }

   public static ProviderFactory5 create(Provider<BookmarkRemoteSource> primaryProvider, Provider<BookmarkLocalSource> secondaryProvider) {
      return new ProviderFactory5(primaryProvider, secondaryProvider);
   }

   public static SyncBookmarkUseCase newInstance(BookmarkRemoteSource remoteSource, BookmarkLocalSource localSource) {
      return new SyncBookmarkUseCase(remoteSource, localSource);
   }
}
