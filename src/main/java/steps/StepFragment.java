package steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import viewmodel.OnBoardingViewModel;

/**
 * One onboarding step shown as a dialog: a text and a button that closes the step and sends the
 * step's event to the onboarding's view model (scoped to the host activity).
 */
public abstract class StepFragment extends DialogFragment {
    @StringRes
    public abstract int text();

    public abstract MutableLiveData<Void> event(OnBoardingViewModel viewModel);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_step, container, false);
        ((TextView) view.findViewById(R.id.txtStep)).setText(text());
        OnBoardingViewModel viewModel = new ViewModelProvider(requireActivity()).get(OnBoardingViewModel.class);
        view.findViewById(R.id.btnStep).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            event(viewModel).setValue(null);
        });
        return view;
    }
}
