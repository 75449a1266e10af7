/*
 * A MutableLiveData whose notifyBackgroundUpdate re-posts the current value, so observers run
 * again after the held object is changed in place.
 */
package org.zenvevex.belrotro.locationInfo.model;

import androidx.lifecycle.MutableLiveData;

public class NotifiableLiveData<T> extends MutableLiveData<T> {
    public NotifiableLiveData(T data) {
        super(data);
    }

    public NotifiableLiveData() {
    }

    public void notifyBackgroundUpdate() {
        postValue(getValue());
    }

}
