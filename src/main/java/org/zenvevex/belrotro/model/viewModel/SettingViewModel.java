/*
 * Holds settings screen state in four LiveData holders, each created on first access and reused
 * afterwards, so observers and writers share one instance.
 */
package org.zenvevex.belrotro.model.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SettingViewModel extends ViewModel {
    private MutableLiveData<String> access;
    private MutableLiveData<String> message;
    private MutableLiveData<Integer> status;
    private MutableLiveData<Boolean> isCafeBazaarVisible;

    public MutableLiveData<String> getAccess() {
        if (this.access == null)
            access = new MutableLiveData<>();
        return access;
    }

    public MutableLiveData<String> getMessage() {
        if (this.message == null)
            message = new MutableLiveData<>();
        return message;
    }

    public MutableLiveData<Integer> getStatus() {
        if (this.status == null)
            status = new MutableLiveData<>();
        return status;
    }

    /**
     * Despite its predicate-style name, this returns the LiveData holder itself, not a boolean
     * value.
     */
    public MutableLiveData<Boolean> isCafeBazaarVisible() {
        if (this.isCafeBazaarVisible == null)
            isCafeBazaarVisible = new MutableLiveData<>();
        return isCafeBazaarVisible;

    }
}
