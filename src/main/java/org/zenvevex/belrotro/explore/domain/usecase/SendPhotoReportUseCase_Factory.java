package org.zenvevex.belrotro.explore.domain.usecase;

import m.a.a;

import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

/**
 * Each get() call fetches a repository from the provider and builds a new use case; no instance is
 * kept between calls.
 */
public final class SendPhotoReportUseCase_Factory implements a {
  private final a<PhotoRepository> repositoryProvider;

  public SendPhotoReportUseCase_Factory(a<PhotoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendPhotoReportUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendPhotoReportUseCase_Factory create(a<PhotoRepository> repositoryProvider) {
    return new SendPhotoReportUseCase_Factory(repositoryProvider);
  }

  public static SendPhotoReportUseCase newInstance(PhotoRepository repository) {
    return new SendPhotoReportUseCase(repository);
  }
}
