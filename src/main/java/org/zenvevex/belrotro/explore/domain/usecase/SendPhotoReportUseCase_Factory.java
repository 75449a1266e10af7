/*
 * Supplies SendPhotoReportUseCase objects through the Provider contract. Each get call draws a
 * PhotoRepository from repositoryProvider and wraps it in a fresh use case, never reusing one.
 * create builds this factory around a provider; newInstance builds a use case from a repository
 * directly.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

public final class SendPhotoReportUseCase_Factory implements Provider {
  private final Provider<PhotoRepository> repositoryProvider;

  public SendPhotoReportUseCase_Factory(Provider<PhotoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendPhotoReportUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendPhotoReportUseCase_Factory create(Provider<PhotoRepository> repositoryProvider) {
    return new SendPhotoReportUseCase_Factory(repositoryProvider);
  }

  public static SendPhotoReportUseCase newInstance(PhotoRepository repository) {
    return new SendPhotoReportUseCase(repository);
  }
}
