/*
 * Supplies Gson through NetworkModule.provideGson. The get() method calls the static provideGson
 * with the stored module, which checks that the result is not null. Because the module builds a
 * new Gson on each call, each get() returns a fresh instance.
 */
package org.zenvevex.belrotro.explore.data.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideGsonFactory implements Provider<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetworkModule instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
