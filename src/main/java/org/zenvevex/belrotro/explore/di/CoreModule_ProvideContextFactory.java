/*
 * Adapts CoreModule.provideContext to Provider<Context>. Each get() pulls the Application from
 * applicationProvider and returns its application context, failing fast if the module yields null.
 * No value is cached between calls.
 */
package org.zenvevex.belrotro.explore.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideContextFactory implements Provider<Context> {
  private final CoreModule module;

  private final Provider<Application> applicationProvider;

  public CoreModule_ProvideContextFactory(CoreModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static CoreModule_ProvideContextFactory create(CoreModule module,
      Provider<Application> applicationProvider) {
    return new CoreModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(CoreModule instance, Application application) {
    // A null from the module becomes a NullPointerException here, not a later failure at the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
