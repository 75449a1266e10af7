package org.zenvevex.belrotro.contribution.presentation.state;

import androidx.lifecycle.MutableLiveData;

import unnamed.AsyncResource;

/**
 * LiveData of a load's state. Each post carries a new AsyncResource, so observers never see a
 * holder change under them.
 */
public class StateLiveData<T> extends MutableLiveData<AsyncResource<T>> {

    public void postLoading() {
        postValue(new AsyncResource<T>().markLoading());
    }

    public void postSuccess(T data) {
        postValue(new AsyncResource<T>().markSuccess(data));
    }

    public void postError(Throwable error) {
        postValue(new AsyncResource<T>().markError(error));
    }
}
