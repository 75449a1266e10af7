/*
 * Fills the public exploreApi and gson fields of UploadLogJobIntentService from two providers.
 * injectMembers takes one fresh value from each provider per call and assigns it through the
 * static setters. Those setters can also be called directly.
 */
package org.zenvevex.belrotro.explore.data.logger;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.data.network.LoggerApi;

public final class UploadLogJobIntentService_MembersInjector implements MembersInjector<UploadLogJobIntentService> {
  private final Provider<LoggerApi> exploreApiProvider;

  private final Provider<Gson> gsonProvider;

  public UploadLogJobIntentService_MembersInjector(
      Provider<LoggerApi> exploreApiProvider, Provider<Gson> gsonProvider) {
    this.exploreApiProvider = exploreApiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<UploadLogJobIntentService> create(
      Provider<LoggerApi> exploreApiProvider, Provider<Gson> gsonProvider) {
    return new UploadLogJobIntentService_MembersInjector(exploreApiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(UploadLogJobIntentService instance) {
    // Both fields must be set before onHandleWork runs, since it dereferences gson and exploreApi
    // without checks.
    injectExploreApi(instance, exploreApiProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectExploreApi(UploadLogJobIntentService instance, LoggerApi exploreApi) {
    instance.exploreApi = exploreApi;
  }

  public static void injectGson(UploadLogJobIntentService instance, Gson gson) {
    instance.gson = gson;
  }
}
