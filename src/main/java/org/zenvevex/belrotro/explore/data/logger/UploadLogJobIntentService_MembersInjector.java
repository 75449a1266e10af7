package org.zenvevex.belrotro.explore.data.logger;

import i.h.d.f;

import j.a;

import org.zenvevex.belrotro.explore.data.network.LoggerApi;

/**
 * Assigns the two public fields of UploadLogJobIntentService. Each injectMembers call asks both
 * providers for a value again.
 */
public final class UploadLogJobIntentService_MembersInjector implements a<UploadLogJobIntentService> {
  private final m.a.a<LoggerApi> exploreApiProvider;

  private final m.a.a<f> gsonProvider;

  public UploadLogJobIntentService_MembersInjector(
      m.a.a<LoggerApi> exploreApiProvider, m.a.a<f> gsonProvider) {
    this.exploreApiProvider = exploreApiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static a<UploadLogJobIntentService> create(
      m.a.a<LoggerApi> exploreApiProvider, m.a.a<f> gsonProvider) {
    return new UploadLogJobIntentService_MembersInjector(exploreApiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(UploadLogJobIntentService instance) {
    injectExploreApi(instance, exploreApiProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The two static setters are independent, so the order they are called in does not matter.
   */
  public static void injectExploreApi(UploadLogJobIntentService instance, LoggerApi exploreApi) {
    instance.exploreApi = exploreApi;
  }

  public static void injectGson(UploadLogJobIntentService instance, f gson) {
    instance.gson = gson;
  }
}
