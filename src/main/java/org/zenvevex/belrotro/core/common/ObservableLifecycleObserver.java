/*
 * Lifecycle observer holding one subscription Disposable; when its owner is destroyed it disposes
 * the subscription, which unsubscribes the listener from the Observable, and then removes itself
 * from the owner's lifecycle.
 */
package org.zenvevex.belrotro.core.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;


/**
 * ObservableLifecycleObserver helps to support lifecycle in {@link Observable}
 */
public final class ObservableLifecycleObserver implements DefaultLifecycleObserver {
  public final Disposable disposable;


  public ObservableLifecycleObserver(Disposable disposable) {
    this.disposable = disposable;
  }

  @Override
  public void onDestroy(@androidx.annotation.NonNull LifecycleOwner owner) {
    disposable.dispose();
    owner.getLifecycle()
      .removeObserver(this);
  }
}
