/*
 * Dagger factory for SearchRemoteDataSourceImpl: get fetches a FileLoader and a ResponseDecoder
 * from their providers and passes them to provideInstance, which calls the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchRemoteDataSourceImplFactory implements Factory<SearchRemoteDataSourceImpl> {
   public final Provider<FileLoader> fileLoaderProvider;
   /**
    * Supplies the ResponseDecoder handed to the data source.
    */
   public final Provider<ResponseDecoder> pathMapperProvider;

   public SearchRemoteDataSourceImplFactory(Provider<FileLoader> fileLoaderProvider, Provider<ResponseDecoder> pathMapperProvider) {
      this.fileLoaderProvider = fileLoaderProvider;
      this.pathMapperProvider = pathMapperProvider;
   }

   public static SearchRemoteDataSourceImplFactory create(Provider<FileLoader> fileLoaderProvider, Provider<ResponseDecoder> pathMapperProvider) {
      return new SearchRemoteDataSourceImplFactory(fileLoaderProvider, pathMapperProvider);
   }

   public static SearchRemoteDataSourceImpl provideInstance(FileLoader fileLoader, ResponseDecoder decoder) {
      return new SearchRemoteDataSourceImpl(fileLoader, decoder);
   }

   public SearchRemoteDataSourceImpl get() {
      // A new data source is created on each call; nothing is cached here.
      return provideInstance(this.fileLoaderProvider.get(), this.pathMapperProvider.get());
   }
}
