package org.zenvevex.belrotro.routing.route.data.offline.request;

import com.google.gson.Gson;

import qi.b_2;
import qi.e_2;

/**
 * Each get() builds a new OfflineRequestMapper from whatever Gson the provider returns at that
 * moment. No instance is cached here.
 */
public final class OfflineRequestMapper_Factory implements b_2<OfflineRequestMapper> {
  private final e_2<Gson> gsonProvider;

  private OfflineRequestMapper_Factory(e_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OfflineRequestMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static OfflineRequestMapper_Factory create(e_2<Gson> gsonProvider) {
    return new OfflineRequestMapper_Factory(gsonProvider);
  }

  public static OfflineRequestMapper newInstance(Gson gson) {
    return new OfflineRequestMapper(gson);
  }
}
