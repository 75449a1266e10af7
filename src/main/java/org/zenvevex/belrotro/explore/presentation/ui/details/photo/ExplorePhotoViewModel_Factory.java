/*
 * Builds ExplorePhotoViewModel from a PhotoRepository provider. Each get() resolves the repository
 * again and constructs a new view model, so sharing of the repository depends entirely on the
 * provider supplied.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

public final class ExplorePhotoViewModel_Factory implements Provider<ExplorePhotoViewModel> {
  private final Provider<PhotoRepository> photoRepositoryProvider;

  public ExplorePhotoViewModel_Factory(Provider<PhotoRepository> photoRepositoryProvider) {
    this.photoRepositoryProvider = photoRepositoryProvider;
  }

  @Override
  public ExplorePhotoViewModel get() {
    return newInstance(photoRepositoryProvider.get());
  }

  public static ExplorePhotoViewModel_Factory create(Provider<PhotoRepository> photoRepositoryProvider) {
    return new ExplorePhotoViewModel_Factory(photoRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold a PhotoRepository.
   */
  public static ExplorePhotoViewModel newInstance(PhotoRepository photoRepository) {
    return new ExplorePhotoViewModel(photoRepository);
  }
}
