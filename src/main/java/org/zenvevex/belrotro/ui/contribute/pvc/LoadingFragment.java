/*
 * Fragment shown while PvcActivity loads questions. It shares the activity-scoped PvcViewModel and
 * observes its questionsState, switching between a loading animation, error layouts chosen by
 * error code and a success animation that then hides the whole layout. When the introduction flag
 * is set it shows introduction text and ignores every state until the user confirms. The confirm
 * button then calls retry and fires refreshTrigger, which the activity turns into a load. Delayed
 * UI steps run on a main-thread Handler whose pending tasks are dropped in onDestroy.
 */
package org.zenvevex.belrotro.ui.contribute.pvc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import unnamed.AnalyticsTracker;

import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;
import org.zenvevex.belrotro.utils.StringUtils;

public class LoadingFragment extends Fragment {

    public LottieAnimationView animationView;
    public TextView errorMessage;
    public Button confirmButton;
    public View fragmentView;

    public View rootView;
    public PvcViewModel viewModel;
    public Button retryButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Observer<StateData<List<Question>>> stateObserver;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle
    ) {
        // The view tree is inflated only once per fragment instance and reused if the view is
        // created again, so the view fields stay bound to the same widgets.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_pvc_loading, viewGroup, false);

            animationView = rootView.findViewById(R.id.animation_view);
            fragmentView = rootView.findViewById(R.id.fragmentView);
            confirmButton = rootView.findViewById(R.id.confirmButton);
            errorMessage = rootView.findViewById(R.id.errorMessage);
            retryButton = rootView.findViewById(R.id.retryButton);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the 3 s and 4 s tasks posted by showSuccess and showErrorState so they do not run
        // after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same PvcViewModel PvcActivity observes; its
        // refreshTrigger observer calls submitMapBounds.
        viewModel = new ViewModelProvider(requireActivity()).get(PvcViewModel.class);

        // Confirm starts out as retry (also the "got it" action of the introduction);
        // showErrorState later rewires it to go back.
        confirmButton.setOnClickListener(retryClickListener);
        // The value itself is irrelevant: setting null still notifies observers, which starts a
        // new load in the activity.
        retryButton.setOnClickListener(v -> viewModel.refreshTrigger.setValue(null));

        stateObserver = this::handleState;
        viewModel.questionsState.observe(getViewLifecycleOwner(), stateObserver);

        // While the introduction is shown, no load is started here; confirming it does that
        // through retryClickListener.
        if (viewModel.isIntroductionShown()) {
            showIntroduction();
        } else {
            viewModel.refreshTrigger.setValue(null);
        }
    }

    private void handleState(StateData<List<Question>> stateData) {
        // States that arrive while the introduction is shown are ignored, so the introduction text
        // is not replaced by loading or error views.
        if (!viewModel.isIntroductionShown()) {
            if (stateData.getStatus() == StateData.DataStatus.LOADING) {
                showLoading();
            } else if (stateData.getStatus()==StateData.DataStatus.ERROR) {
                showError(stateData.getError());
            } else if (stateData.getStatus()==StateData.DataStatus.SUCCESS) {
                showSuccess();
                // After the first success this fragment stops listening, so later loads (for
                // example after an answer is submitted) do not replay the success sequence.
                viewModel.questionsState.removeObserver(stateObserver);
            }
        }
    }

    /**
     * The activity is told at once, while the visuals run on a timeline: at 3 s the grey-point
     * animation starts, and at 4 s the message and container are hidden. The 4 s mark matches the
     * delay PvcActivity uses to reveal its app bar.
     */
    public final void showSuccess() {
        handler.postDelayed(() ->{
            animationView.setAnimation(R.raw.find_grey_point_lottie);
            animationView.playAnimation();
            // A repeat count of 0 makes the animation play once and stop.
            animationView.setRepeatCount(0);
        },3000);
        handler.postDelayed(()->{
            errorMessage.setVisibility(View.INVISIBLE);
            fragmentView.setVisibility(View.INVISIBLE);
        },4000);
        ((PvcActivity) requireActivity()).onLoadingSuccess();
    }

    private void showError(org.zenvevex.belrotro.model.Error error) {
        errorMessage.setVisibility(View.VISIBLE);
        showErrorState(error);
    }

    private void showLoading() {
        confirmButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        animationView.setAnimation(R.raw.search_location_lottie);
        animationView.playAnimation();
        showMessage(errorMessage, getString(R.string.getting_information));
        fragmentView.setVisibility(View.VISIBLE);
    }

    /**
     * In every case confirm now goes back instead of retrying. The message shown is the server's
     * when it is not blank, otherwise a fallback string chosen per code.
     */
    public final void showErrorState(org.zenvevex.belrotro.model.Error error) {
        fragmentView.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(view -> requireActivity().onBackPressed());
        confirmButton.setText(getString(R.string.back));
        // For every code except 403 the animation is hidden at once; for 403 the loading animation
        // keeps running for 3 s before the not-found animation replaces it.
        if(error.getCode() != 403)
            animationView.setVisibility(View.INVISIBLE);
        switch (error.getCode()) {
            case 403:
                AnalyticsTracker.getInstance(requireContext().getApplicationContext())
                        .trackEvent("belrotro_ctf_not_found", null);
                handler.postDelayed(() -> {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation(R.raw.not_found_grey_point);
                    animationView.setRepeatCount(0);
                    animationView.playAnimation();
                    retryButton.setVisibility(View.GONE);
                    confirmButton.setText(getString(R.string.back));
                    confirmButton.setVisibility(View.VISIBLE);
                    showMessage(errorMessage, StringUtils.isNotBlank(error.getMessage()) ? error.getMessage() : getString(R.string.grey_points_not_found));
                }, 3000);
                break;
            // On 401 the retry button becomes a login button: its click now opens LoginActivity
            // instead of firing refreshTrigger.
            case 401:
                showMessage(errorMessage,StringUtils.isNotBlank(error.getMessage()) ? error.getMessage() : getString(R.string.login_alert_subtitle));
                confirmButton.setText(getString(R.string.back));
                confirmButton.setVisibility(View.VISIBLE);
                retryButton.setText(getString(R.string.login_to_account));
                retryButton.setOnClickListener(loginClickListener);
                retryButton.setVisibility(View.VISIBLE);
                break;
            // 400 and 499 share one layout with only the back button and no retry.
            case 400:
            case 499:
                showMessage(errorMessage,StringUtils.isNotBlank(error.getMessage()) ? error.getMessage() : getString(R.string.there_is_no_check_the_fact));
                confirmButton.setText(getString(R.string.back));
                retryButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                break;
            // Any other code offers both retry and back.
            default:
                retryButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                showMessage(errorMessage,StringUtils.isNotBlank(error.getMessage()) ? error.getMessage() : getString(R.string.an_error_occurred_please_try_again));
                break;
        }
    }

    /**
     * Only text and visibility change here; confirm keeps the retryClickListener set in
     * onViewCreated, so "got it" starts the first load.
     */
    public void showIntroduction() {
        fragmentView.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        errorMessage.setText(getString(R.string.ctf_introduction));
        confirmButton.setText(getString(org.zenvevex.belrotro.explore.R.string.common_module_got_it));
    }

    public final void showMessage(TextView textView, String message) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);
    }

    public final View.OnClickListener loginClickListener = view -> {
        startActivity(new Intent(requireContext(), LoginActivity.class));
    };
    /**
     * retry() runs before refreshTrigger is set, so the view model has been updated by the time
     * the activity reloads.
     */
    public final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.retry();
            viewModel.refreshTrigger.setValue(null);
        }
    };
}
