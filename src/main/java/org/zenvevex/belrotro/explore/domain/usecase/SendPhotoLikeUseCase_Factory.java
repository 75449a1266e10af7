/*
 * Builds SendPhotoLikeUseCase objects under the Provider interface. Every get call obtains a
 * PhotoRepository from repositoryProvider and creates a new use case with it. The static create
 * wraps a provider into this factory, while newInstance constructs directly from a repository.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

public final class SendPhotoLikeUseCase_Factory implements Provider {
  private final Provider<PhotoRepository> repositoryProvider;

  public SendPhotoLikeUseCase_Factory(Provider<PhotoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendPhotoLikeUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendPhotoLikeUseCase_Factory create(Provider<PhotoRepository> repositoryProvider) {
    return new SendPhotoLikeUseCase_Factory(repositoryProvider);
  }

  public static SendPhotoLikeUseCase newInstance(PhotoRepository repository) {
    return new SendPhotoLikeUseCase(repository);
  }
}
