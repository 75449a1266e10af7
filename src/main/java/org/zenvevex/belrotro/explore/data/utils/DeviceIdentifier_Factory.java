package org.zenvevex.belrotro.explore.data.utils;

import android.content.Context;

import m.a.a;

public final class DeviceIdentifier_Factory implements a<DeviceIdentifier> {
  private final a<Context> contextProvider;

  public DeviceIdentifier_Factory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Every get builds a new DeviceIdentifier, so each one re-reads ANDROID_ID from the context
   * supplied at that moment.
   */
  @Override
  public DeviceIdentifier get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceIdentifier_Factory create(a<Context> contextProvider) {
    return new DeviceIdentifier_Factory(contextProvider);
  }

  public static DeviceIdentifier newInstance(Context context) {
    return new DeviceIdentifier(context);
  }
}
