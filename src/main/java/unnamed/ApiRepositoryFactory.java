/*
 * Dagger factory that builds an ApiRepository from a RemoteApi provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ApiRepositoryFactory implements Factory<ApiRepository> {
   public final Provider<RemoteApi> provider;

   public ApiRepositoryFactory(Provider<RemoteApi> provider) {
      this.provider = provider;
   }

   public static ApiRepositoryFactory create(Provider<RemoteApi> provider) {
      return new ApiRepositoryFactory(provider);
   }

   public static ApiRepository newInstance(RemoteApi api) {
      return new ApiRepository(api);
   }

   @Override
   public ApiRepository get() {
      // The provider is asked again on every call, so each get() returns a new ApiRepository.
      return newInstance(this.provider.get());
   }
}
