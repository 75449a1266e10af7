package steps;

import androidx.lifecycle.MutableLiveData;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import viewmodel.OnBoardingViewModel;

/**
 * The onboarding step that explains why the app needs the location; its button asks for it.
 */
public class LocationStepFragment extends StepFragment {
    public static LocationStepFragment newInstance() {
        return new LocationStepFragment();
    }

    @Override
    public int text() {
        return R.string.onboarding_location_step;
    }

    @Override
    public MutableLiveData<Void> event(OnBoardingViewModel viewModel) {
        return viewModel.getPermissionRequestLiveData();
    }
}
