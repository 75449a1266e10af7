/*
 * Gives the log upload service its injected fields. One ServiceComponentManager is built lazily
 * and supplies the component. That component, cast to UploadLogJobIntentService_GeneratedInjector,
 * fills the subclass's fields. onCreate injects before calling super.onCreate, so the fields are
 * set before any work is handled.
 */
package org.zenvevex.belrotro.explore.data.logger;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UploadLogJobIntentService extends JobIntentService implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile field lets the unlocked read see a fully built manager.
   * The lock keeps two racing threads from each creating one.
   */
  public final ServiceComponentManager componentManager() {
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
   * The flag turns later calls into no-ops, so fields are filled at most once per service
   * instance.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      UploadLogJobIntentService_GeneratedInjector injector = ((UploadLogJobIntentService_GeneratedInjector) generatedComponent());
      injector.injectUploadLogJobIntentService(UnsafeCasts.<UploadLogJobIntentService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
