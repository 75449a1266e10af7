package unnamed;

public final class SearchRemoteDataSourceImplFactory implements Provider5<SearchRemoteDataSourceImpl> {
   public final Provider2<FileLoader> fileLoaderProvider;
   /**
    * Despite its name, this field supplies the ResponseDecoder.
    */
   public final Provider2<ResponseDecoder> pathMapperProvider;

   public SearchRemoteDataSourceImplFactory(Provider2<FileLoader> fileLoaderProvider, Provider2<ResponseDecoder> pathMapperProvider) {
      this.fileLoaderProvider = fileLoaderProvider;
      this.pathMapperProvider = pathMapperProvider;
   }

   public static SearchRemoteDataSourceImplFactory create(Provider2<FileLoader> fileLoaderProvider, Provider2<ResponseDecoder> pathMapperProvider) {
      return new SearchRemoteDataSourceImplFactory(fileLoaderProvider, pathMapperProvider);
   }

   public static SearchRemoteDataSourceImpl provideInstance(FileLoader fileLoader, ResponseDecoder decoder) {
      return new SearchRemoteDataSourceImpl(fileLoader, decoder);
   }

   /**
    * Both providers are queried on each call, so every get returns a new data source.
    */
   public SearchRemoteDataSourceImpl get() {
      return provideInstance(this.fileLoaderProvider.get(), this.pathMapperProvider.get());
   }
}
