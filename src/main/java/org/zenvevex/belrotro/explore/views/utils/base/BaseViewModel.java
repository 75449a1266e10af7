/*
 * Ties Rx subscriptions to this ViewModel's life: each Disposable passed to add joins one
 * CompositeDisposable, which onCleared disposes all together.
 */
package org.zenvevex.belrotro.explore.views.utils.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {
  private final CompositeDisposable disposable = new CompositeDisposable();

  public void add(Disposable d) {
    disposable.add(d);
  }

  @Override public void onCleared() {
    super.onCleared();
    disposable.dispose();
  }
}
