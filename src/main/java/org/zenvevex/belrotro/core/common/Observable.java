/*
 * Holds a value and a lazily created listener list; setValue stores the value and calls each
 * listener in subscription order, while setValueQuietly stores without notifying. subscribe
 * returns a Disposable that removes the listener, and observe ties that Disposable to a lifecycle
 * owner.
 */
package org.zenvevex.belrotro.core.common;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;


import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds a value and notifies the subscribed listeners whenever it is set.
 */
public abstract class Observable<T> {
  public T value;
  /**
   * The copy-on-write list lets setValue keep iterating its snapshot while a listener unsubscribes
   * itself during notification.
   */
  public final Lazy listeners =
    LazyKt.lazy(ListenerListFactory.FACTORY);

  public final List<Function1<T, Unit>> getListeners() {
    return (List<Function1<T, Unit>>) listeners.getValue();
  }

  @Nullable
  public final T getValue() {
    return value;
  }

  public synchronized void setValue(final T value) {
    this.value = value;
    // Listeners run on the calling thread while this object's lock is held.
    for (Function1<T, Unit> listener : getListeners())
      listener.invoke(value);
  }

  public final void setValueQuietly(final T value) {
    // No listener is notified, and subscribe never pushes the current value, so this value is seen
    // only through getValue.
    this.value = value;
  }

  /**
   * Subscribe to listen to any changes
   */
  public synchronized Disposable subscribe(final Function1<? super T, Unit> listener) {
    // Duplicates are skipped, so a listener subscribed twice is notified once and one dispose
    // removes it.
    if (!getListeners().contains(listener))
      getListeners().add((Function1<T, Unit>) listener);

    return new Disposable() {
      private boolean disposed;

      @Override
      public boolean isDisposed() {
        return disposed;
      }

      @Override
      public void dispose() {
        unsubscribe(listener);
        disposed = true;
      }
    };
  }

  /**
   * Subscribes the listener and disposes the subscription when the lifecycle owner is destroyed.
   */
  public final void observe(LifecycleOwner lifecycleOwner,
                            Function1<? super T, Unit> listener) {
    Disposable disposable = subscribe(listener);
    ObservableLifecycleObserver observer = new ObservableLifecycleObserver(disposable);
    lifecycleOwner.getLifecycle().addObserver(observer);
  }

  public synchronized void unsubscribe(final Function1<? super T, Unit> listener) {
    getListeners().remove(listener);
  }
}
