package org.zenvevex.belrotro.contribution.presentation.state;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.observers.DisposableObserver;

import unnamed.Resource3;

/**
 * Posts every result of a stream to a LiveData. An error that reaches the observer is posted as a
 * Failure; completion posts nothing.
 */
public class LiveDataObserver<T> extends DisposableObserver<Resource3<T>> {
    private final MutableLiveData<Resource3<T>> liveData;

    public LiveDataObserver(MutableLiveData<Resource3<T>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onNext(Resource3<T> resource) {
        liveData.postValue(resource);
    }

    @Override
    public void onError(Throwable error) {
        liveData.postValue(Resource3.Failure.of(error));
    }

    @Override
    public void onComplete() {
    }
}
