/*
 * Provider that builds a new DeviceIdentifier on every get, using the Context from the wrapped
 * provider. create and newInstance are static entry points for making the factory or an instance
 * directly.
 */
package org.zenvevex.belrotro.explore.data.utils;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceIdentifier_Factory implements Provider<DeviceIdentifier> {
  private final Provider<Context> contextProvider;

  public DeviceIdentifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdentifier get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceIdentifier_Factory create(Provider<Context> contextProvider) {
    return new DeviceIdentifier_Factory(contextProvider);
  }

  public static DeviceIdentifier newInstance(Context context) {
    return new DeviceIdentifier(context);
  }
}
