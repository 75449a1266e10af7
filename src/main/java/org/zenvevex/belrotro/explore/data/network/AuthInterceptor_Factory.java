/*
 * Hands AuthInterceptor instances to a javax.inject provider graph. Each get() resolves a
 * ConfigProvider from the held provider and constructs a new interceptor, so any sharing of one
 * interceptor is up to whoever holds this factory.
 */
package org.zenvevex.belrotro.explore.data.network;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.utils.ConfigProvider;

public final class AuthInterceptor_Factory implements Provider<AuthInterceptor> {
  private final Provider<ConfigProvider> configProvider;

  public AuthInterceptor_Factory(Provider<ConfigProvider> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(configProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<ConfigProvider> configProvider) {
    return new AuthInterceptor_Factory(configProvider);
  }

  /**
   * Builds directly from a ConfigProvider the caller already has, bypassing the provider.
   */
  public static AuthInterceptor newInstance(ConfigProvider configProvider) {
    return new AuthInterceptor(configProvider);
  }
}
