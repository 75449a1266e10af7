/*
 * Supplies the photo API by resolving a Retrofit and an OkHttpClient and passing them, with the
 * stored module, to NetworkModule.providePhotoApi through the static providePhotoApi, which throws
 * on a null result. Each get() re-resolves both dependencies, and the module derives a new
 * Retrofit from them, so no interface instance is cached here.
 */
package org.zenvevex.belrotro.explore.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zenvevex.belrotro.explore.data.network.PhotoApiInterface;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePhotoApiFactory implements Provider<PhotoApiInterface> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidePhotoApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static NetworkModule_ProvidePhotoApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidePhotoApiFactory(module, retrofitProvider, okHttpClientProvider);
  }

  public static PhotoApiInterface providePhotoApi(NetworkModule instance, Retrofit retrofit,
      OkHttpClient okHttp) {
    PhotoApiInterface api = instance.providePhotoApi(retrofit, okHttp);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public PhotoApiInterface get() {
    // Arguments follow the module method's order, Retrofit and then OkHttpClient.
    return providePhotoApi(module, retrofitProvider.get(), okHttpClientProvider.get());
  }
}
