/*
 * Wraps NetworkModule.provideExploreApi as a Provider. The get() method resolves a Retrofit from
 * its provider and hands it, with the stored module, to the static provideExploreApi, which calls
 * the module and rejects a null result. The static form lets callers that already hold a Retrofit
 * skip the factory object.
 */
package org.zenvevex.belrotro.explore.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.data.network.ExploreApiInterface;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideExploreApiFactory implements Provider<ExploreApiInterface> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideExploreApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideExploreApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideExploreApiFactory(module, retrofitProvider);
  }

  public static ExploreApiInterface provideExploreApi(NetworkModule instance, Retrofit retrofit) {
    ExploreApiInterface api = instance.provideExploreApi(retrofit);
    // This throws NullPointerException if the module returned null, instead of passing null on to
    // the caller.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public ExploreApiInterface get() {
    return provideExploreApi(module, retrofitProvider.get());
  }
}
