package org.zenvevex.belrotro.contribution.presentation.state;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.observers.DisposableObserver;

import unnamed.DataState;

/**
 * Posts every result of a stream to a LiveData. An error that reaches the observer is posted as a
 * Failure; completion posts nothing.
 */
public class LiveDataObserver<T> extends DisposableObserver<DataState<T>> {
    private final MutableLiveData<DataState<T>> liveData;

    public LiveDataObserver(MutableLiveData<DataState<T>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(DataState<T> resource) {
        liveData.postValue(resource);
    }

    @Override
    public void onError(Throwable error) {
        liveData.postValue(DataState.Failure.of(error));
    }

    @Override
    public void onComplete() {
    }
}
