package steps;

import androidx.lifecycle.MutableLiveData;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import viewmodel.OnBoardingViewModel;

/**
 * The onboarding step that tells what the app does; its button goes on to the location step.
 */
public class InfoStepFragment extends StepFragment {
    public static InfoStepFragment newInstance() {
        return new InfoStepFragment();
    }

    @Override
    public int text() {
        return R.string.onboarding_info_step;
    }

    @Override
    public MutableLiveData<Void> event(OnBoardingViewModel viewModel) {
        return viewModel.getStepLiveData();
    }
}
