/*
 * Supplies OfflineRequestMapper instances to Dagger. get() reads a Gson from the stored provider
 * on every call and passes it to the OfflineRequestMapper constructor.
 */
package org.zenvevex.belrotro.routing.route.data.offline.request;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineRequestMapper_Factory implements Factory<OfflineRequestMapper> {
  /**
   * This provider is read again on each get(), so each mapper receives whatever Gson the provider
   * returns at that moment.
   */
  private final Provider<Gson> gsonProvider;

  private OfflineRequestMapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OfflineRequestMapper get() {
    return newInstance(gsonProvider.get());
  }

  /**
   * create is the only way to obtain this factory, because the constructor is private.
   */
  public static OfflineRequestMapper_Factory create(Provider<Gson> gsonProvider) {
    return new OfflineRequestMapper_Factory(gsonProvider);
  }

  public static OfflineRequestMapper newInstance(Gson gson) {
    return new OfflineRequestMapper(gson);
  }
}
