/*
 * Supplies the main Retrofit. The get() method resolves an OkHttpClient and hands it, with the
 * stored module, to the static provideRetrofit, which calls NetworkModule.provideRetrofit and
 * throws if the result is null.
 */
package org.zenvevex.belrotro.explore.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient client) {
    Retrofit retrofit = instance.provideRetrofit(client);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get() {
    // A new Retrofit is built on every get(), and its base URL is chosen by BASE_URL() at that
    // moment.
    return provideRetrofit(module, okHttpClientProvider.get());
  }
}
