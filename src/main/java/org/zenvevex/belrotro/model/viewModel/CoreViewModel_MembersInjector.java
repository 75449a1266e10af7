/*
 * Injects the removeTempFilesUseCase field of CoreViewModel from a Provider. injectMembers wraps
 * the provider in DoubleCheck.lazy, so the use case is fetched on the first get of that Lazy and
 * reused afterwards. Each injectMembers call makes a new Lazy. The constructor is private, so
 * create is the only way to build the injector.
 */
package org.zenvevex.belrotro.model.viewModel;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import tempfiles.RemoveTempFilesUseCase;

public final class CoreViewModel_MembersInjector implements MembersInjector<CoreViewModel> {
  private final Provider<RemoveTempFilesUseCase> removeTempFilesUseCaseProvider;

  private CoreViewModel_MembersInjector(
      Provider<RemoveTempFilesUseCase> removeTempFilesUseCaseProvider) {
    this.removeTempFilesUseCaseProvider = removeTempFilesUseCaseProvider;
  }

  public static MembersInjector<CoreViewModel> create(
      Provider<RemoveTempFilesUseCase> removeTempFilesUseCaseProvider) {
    return new CoreViewModel_MembersInjector(removeTempFilesUseCaseProvider);
  }

  @Override
  public void injectMembers(CoreViewModel instance) {
    injectRemoveTempFilesUseCase(instance, DoubleCheck.lazy(removeTempFilesUseCaseProvider));
  }

  public static void injectRemoveTempFilesUseCase(CoreViewModel instance,
      Lazy<RemoveTempFilesUseCase> removeTempFilesUseCase) {
    instance.removeTempFilesUseCase = removeTempFilesUseCase;
  }
}
