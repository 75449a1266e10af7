/*
 * Supplies the OkHttpClient by resolving an AuthInterceptor and a Context, then handing them with
 * the stored module to NetworkModule.provideOkHttp through the static provideOkHttp, which rejects
 * a null client. Each get() runs the module method again, producing a new client with a new
 * SessionInterceptor and SessionManager.
 */
package org.zenvevex.belrotro.explore.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zenvevex.belrotro.explore.data.network.AuthInterceptor;

public final class NetworkModule_ProvideOkHttpFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpFactory(NetworkModule module,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  public static NetworkModule_ProvideOkHttpFactory create(NetworkModule module,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpFactory(module, authInterceptorProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttp(NetworkModule instance, AuthInterceptor authInterceptor,
      Context context) {
    OkHttpClient client = instance.provideOkHttp(authInterceptor, context);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public OkHttpClient get() {
    // The Context is only passed through here; provideOkHttp uses it to build the SessionManager.
    return provideOkHttp(module, authInterceptorProvider.get(), contextProvider.get());
  }
}
