/*
 * Adapts CoreModule.provideConfigProvider to Provider<ConfigProvider>. Each get() asks
 * applicationProvider for the Application, passes it through the module's cast and rejects a null
 * result. Nothing is cached here, so every call repeats the work.
 */
package org.zenvevex.belrotro.explore.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.utils.ConfigProvider;

public final class CoreModule_ProvideConfigProviderFactory implements Provider<ConfigProvider> {
  private final CoreModule module;

  private final Provider<Application> applicationProvider;

  public CoreModule_ProvideConfigProviderFactory(CoreModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfigProvider get() {
    return provideConfigProvider(module, applicationProvider.get());
  }

  /**
   * Static creation keeps the module and application provider together for later get() calls.
   */
  public static CoreModule_ProvideConfigProviderFactory create(CoreModule module,
      Provider<Application> applicationProvider) {
    return new CoreModule_ProvideConfigProviderFactory(module, applicationProvider);
  }

  public static ConfigProvider provideConfigProvider(CoreModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null ConfigProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigProvider(application));
  }
}
