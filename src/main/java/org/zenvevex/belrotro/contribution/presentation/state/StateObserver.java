package org.zenvevex.belrotro.contribution.presentation.state;

import io.reactivex.observers.DisposableObserver;

/**
 * Posts a stream's results and its error to a StateLiveData. Completion posts nothing, so the last
 * result stays the visible state.
 */
public class StateObserver<T> extends DisposableObserver<T> {
    private final StateLiveData<T> liveData;

    public StateObserver(StateLiveData<T> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(T data) {
        liveData.postSuccess(data);
    }

    @Override
    public void onError(Throwable error) {
        liveData.postError(error);
    }

    @Override
    public void onComplete() {
    }
}
