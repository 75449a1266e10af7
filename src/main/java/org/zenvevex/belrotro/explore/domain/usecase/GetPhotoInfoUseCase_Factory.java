package org.zenvevex.belrotro.explore.domain.usecase;

import m.a.a;

import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

/**
 * Each get() call asks the provider for a repository and returns a new use case; no caching.
 */
public final class GetPhotoInfoUseCase_Factory implements a {
  private final a<PhotoRepository> repositoryProvider;

  public GetPhotoInfoUseCase_Factory(a<PhotoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPhotoInfoUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPhotoInfoUseCase_Factory create(a<PhotoRepository> repositoryProvider) {
    return new GetPhotoInfoUseCase_Factory(repositoryProvider);
  }

  public static GetPhotoInfoUseCase newInstance(PhotoRepository repository) {
    return new GetPhotoInfoUseCase(repository);
  }
}
