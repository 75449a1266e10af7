package unnamed;

public final class ApiRepositoryFactory implements v07<ApiRepository> {
   public final d9g<RemoteApi> provider;

   public ApiRepositoryFactory(d9g<RemoteApi> provider) {
      this.provider = provider;
   }

   public static ApiRepositoryFactory create(d9g<RemoteApi> provider) {
      return new ApiRepositoryFactory(provider);
   }

   public static ApiRepository newInstance(RemoteApi api) {
      return new ApiRepository(api);
   }

   @Override
   public ApiRepository get() {
      // Asks the provider on every call, so each get() builds a new ApiRepository.
      return newInstance(this.provider.get());
   }
}
