/*
 * Provides GetPhotoInfoUseCase objects through the Provider interface. Each get call reads a
 * PhotoRepository from repositoryProvider at that moment and wraps it in a fresh use case. create
 * packages a provider into this factory, while newInstance constructs a use case from a repository
 * directly.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

public final class GetPhotoInfoUseCase_Factory implements Provider {
  private final Provider<PhotoRepository> repositoryProvider;

  public GetPhotoInfoUseCase_Factory(Provider<PhotoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPhotoInfoUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPhotoInfoUseCase_Factory create(Provider<PhotoRepository> repositoryProvider) {
    return new GetPhotoInfoUseCase_Factory(repositoryProvider);
  }

  public static GetPhotoInfoUseCase newInstance(PhotoRepository repository) {
    return new GetPhotoInfoUseCase(repository);
  }
}
