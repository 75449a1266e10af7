/*
 * A MutableLiveData that owns one StateData and, on each call, mutates it and publishes it,
 * through postValue for the post methods and setValue for the set methods. The same object is
 * published every time, so a value an observer kept earlier changes along with later calls.
 */
package org.belrotro.utils.model;

import androidx.lifecycle.MutableLiveData;

public class StateLiveData<T> extends MutableLiveData<StateData<T>> {

    private StateData<T> stateData;


    /**
     * Constructor of {@link StateLiveData}.
     * set initial state of this live data with {@link StateData} with created data.
     */
    public StateLiveData() {
        super();
        // The StateData is created but not published, so getValue stays null until the first set
        // or post call.
        stateData = new StateData<>();
    }

    public void postComplete() {
        postValue(stateData.complete());
    }

    public void postError(Error error) {
        postValue(stateData.error(error));
    }

    public void postLoading() {
        postValue(stateData.loading());
    }

    public void postSuccess(T data) {
        postValue(stateData.success(data));
    }

    public void setComplete() {
        setValue(stateData.complete());
    }

    public void setError(Error error) {
        setValue(stateData.error(error));
    }

    public void setLoading() {
        setValue(stateData.loading());
    }

    public void setSuccess(T data) {
        setValue(stateData.success(data));
    }
}
