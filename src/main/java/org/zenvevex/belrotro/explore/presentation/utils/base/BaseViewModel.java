package org.zenvevex.belrotro.explore.presentation.utils.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {
    /**
     * Final and created with the view model, so every add() lands in the same holder that
     * onCleared releases.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * keep the subscription so it is disposed when the view model is cleared
     */
    public void add(Disposable subscription) {
        disposable.add(subscription);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposable.clear();
    }
}
