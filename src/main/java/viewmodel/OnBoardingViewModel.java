package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Events of the onboarding steps, shared through the host activity: a step is done (go on to the
 * location step), or the location permission is to be asked for.
 */
public class OnBoardingViewModel extends ViewModel {
    public final MutableLiveData<Void> step = new MutableLiveData<>();
    public final MutableLiveData<Void> permissionRequest = new MutableLiveData<>();

    public MutableLiveData<Void> getStepLiveData() {
        return step;
    }

    public MutableLiveData<Void> getPermissionRequestLiveData() {
        return permissionRequest;
    }
}
