/*
 * Adapts CoreModule.providePicasso to Provider<Picasso>, pulling a Context from contextProvider on
 * each get(). Because every call runs providePicasso again and that method sets Picasso's
 * singleton, a second get() throws unless the first result is cached.
 */
package org.zenvevex.belrotro.explore.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidePicassoFactory implements Provider<Picasso> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvidePicassoFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return providePicasso(module, contextProvider.get());
  }

  public static CoreModule_ProvidePicassoFactory create(CoreModule module, Provider<Context> contextProvider) {
    return new CoreModule_ProvidePicassoFactory(module, contextProvider);
  }

  public static Picasso providePicasso(CoreModule instance, Context context) {
    // Rejects a null Picasso with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(context));
  }
}
