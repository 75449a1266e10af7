/*
 * Supplies the logger API by resolving a Retrofit and an OkHttpClient from two providers and
 * passing them, with the stored module, to NetworkModule.provideLoggerApi. The static
 * provideLoggerApi makes that call and throws if the module returns null. Both dependencies are
 * fetched again on every get(), and the module derives a new Retrofit from them each time.
 */
package org.zenvevex.belrotro.explore.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zenvevex.belrotro.explore.data.network.LoggerApiInterface;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLoggerApiFactory implements Provider<LoggerApiInterface> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideLoggerApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static NetworkModule_ProvideLoggerApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideLoggerApiFactory(module, retrofitProvider, okHttpClientProvider);
  }

  public static LoggerApiInterface provideLoggerApi(NetworkModule instance, Retrofit retrofit,
      OkHttpClient okHttp) {
    LoggerApiInterface api = instance.provideLoggerApi(retrofit, okHttp);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public LoggerApiInterface get() {
    // Arguments follow the module method's parameter order, Retrofit first and then OkHttpClient.
    // The Retrofit provider is resolved first.
    return provideLoggerApi(module, retrofitProvider.get(), okHttpClientProvider.get());
  }
}
