/*
 * Holds four feedback values, status, message, access and a visibility flag, as mutable LiveData
 * handed straight to callers.
 */
package org.zenvevex.belrotro.model.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FeedbackViewModel extends ViewModel {

    private MutableLiveData<Integer> status;
    private MutableLiveData<String> message;
    private MutableLiveData<String> access;
    private MutableLiveData<Boolean> isCafeBazaarVisible;

    /**
     * Each getter creates its LiveData on the first call with no value, so observers see nothing
     * until a value is set; later calls return the same instance.
     */
    public MutableLiveData<String> getAccess() {
        if (access == null) {
            access = new MutableLiveData<>();
        }
        return access;
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    public MutableLiveData<Integer> getStatus() {
        if (status == null) {
            status = new MutableLiveData<>();
        }
        return status;
    }

    public MutableLiveData<Boolean> isCafeBazaarVisible() {
        if (isCafeBazaarVisible == null) {
            isCafeBazaarVisible = new MutableLiveData<>();
        }
        return isCafeBazaarVisible;
    }
}
