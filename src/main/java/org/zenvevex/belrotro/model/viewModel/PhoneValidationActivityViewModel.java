/*
 * Holds one lazily created integer LiveData inside an AndroidX ViewModel.
 */
package org.zenvevex.belrotro.model.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PhoneValidationActivityViewModel extends ViewModel {
    private MutableLiveData<Integer> remainingTime;

    public MutableLiveData<Integer> getRemainingTime() {

        // The LiveData is created on the first request, so every later caller gets the same
        // instance.
        if (remainingTime == null) {

            remainingTime = new MutableLiveData<>();
        }

        return remainingTime;
    }
}
