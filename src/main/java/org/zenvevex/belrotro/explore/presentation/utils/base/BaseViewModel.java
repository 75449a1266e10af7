package org.zenvevex.belrotro.explore.presentation.utils.base;

import i.s.i0;

import l.a.v.a;
import l.a.v.b;

public class BaseViewModel extends i0 {
    /**
     * Final and created with the view model, so every add() lands in the same holder that
     * onCleared releases.
     */
    private final a disposable = new a();

    /**
     * keep the subscription so it is disposed when the view model is cleared
     */
    public void add(b subscription) {
        disposable.b(subscription);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposable.d();
    }
}
