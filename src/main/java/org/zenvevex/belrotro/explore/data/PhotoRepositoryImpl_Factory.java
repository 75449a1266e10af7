/*
 * Builds PhotoRepositoryImpl from a PhotoApiInterface provider. The get() method resolves the API
 * and passes it to newInstance, which calls the constructor, so each call yields a new repository;
 * create wraps a provider in this factory.
 */
package org.zenvevex.belrotro.explore.data;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.data.network.PhotoApiInterface;

public final class PhotoRepositoryImpl_Factory implements Provider {
  private final Provider<PhotoApiInterface> apiProvider;

  public PhotoRepositoryImpl_Factory(Provider<PhotoApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PhotoRepositoryImpl_Factory create(Provider<PhotoApiInterface> apiProvider) {
    return new PhotoRepositoryImpl_Factory(apiProvider);
  }

  public static PhotoRepositoryImpl newInstance(PhotoApiInterface api) {
    return new PhotoRepositoryImpl(api);
  }

  @Override
  public PhotoRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }
}
