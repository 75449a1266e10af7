package org.zenvevex.belrotro.explore.data.logger;

import h.i.h.h_2;

import j.b.b.c.d.g_2;

public abstract class Hilt_UploadLogJobIntentService extends h_2 implements j.b.c.b {
  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * Double-checked locking: the volatile field and the lock make createComponentManager run at
   * most once, even when several threads call this first.
   */
  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private boolean injected = false;

  /**
   * The injected flag turns later calls into no-ops, so fields are assigned only on the first
   * call.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      UploadLogJobIntentService_GeneratedInjector injector = ((UploadLogJobIntentService_GeneratedInjector) generatedComponent());
      j.b.c.d.a(this);
      injector.injectUploadLogJobIntentService((UploadLogJobIntentService) this);
    }
  }

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate runs.
    inject();
    super.onCreate();
  }
}
