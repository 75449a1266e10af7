/*
 * Full-screen, undimmed onboarding dialog that locks the host activity to portrait while it lives
 * and leads the user toward fine location permission. The next button adds an info step. The
 * lets-go button, or a step event from the activity-scoped OnBoardingViewModel, finishes at once
 * when permission is already held and otherwise adds a location step. A permission event launches
 * the system prompt, and any result, granted or denied, finishes onboarding. Finishing calls
 * onComplete, dismisses and removes the location step; cancelling calls onExit.
 */
package org.zenvevex.belrotro.onboarding.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import privacy.PrivacyPolicyHelper;

import steps.InfoStepFragment;
import steps.LocationStepFragment;

import viewmodel.OnBoardingViewModel;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OnBoardingFragment extends DialogFragment {
    public TextView privacyPolicyText;
    public MaterialButton nextButton;
    public MaterialButton letsGoButton;
    /**
     * Set in onCreate. Orientation, the permission check, the privacy text and the ViewModel scope
     * all depend on it, so it must be non-null by onCreateView.
     */
    public AppCompatActivity activity;
    public OnBoardingViewModel viewModel;
    public Listener listener;

    public interface Listener {
        void onComplete();
        void onExit();
    }

    /**
     * AndroidX requires registration before the fragment is created, which field initialization
     * satisfies.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

    public static OnBoardingFragment newInstance() {
        Bundle args = new Bundle();

        OnBoardingFragment fragment = new OnBoardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ((AppCompatActivity) getActivity());
        if (activity != null)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Feature requests must come before content is added; the window is assumed non-null here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must precede setupClickListeners, which uses the buttons and the privacy text.
        View view = inflater.inflate(R.layout.fragment_on_boarding, container, false);
        initViewModel();
        initView(view);
        setupClickListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        if (activity != null)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Allowing state loss avoids an IllegalStateException when state has already been saved.
        dismissAllowingStateLoss();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only a real cancel, such as back or an outside tap, reaches onExit; the dismiss in
            // finishOnboarding does not trigger it.
            dialog.setOnCancelListener(this::onDialogCancel);
        }
    }

    public void setListener(OnBoardingFragment.Listener listener) {
        this.listener = listener;
    }

    public final void setupClickListeners() {
        nextButton.setOnClickListener(this::onNextClick);
        letsGoButton.setOnClickListener(this::onLetsGoClick);
        showPrivacyPolicy();
    }

    /**
     * The LiveData value carries nothing; each emission is only a signal.
     */
    private void requestLocationPermission(Void unit) {
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void onLetsGoClick(View view) {
        proceedToLocationStep();
    }

    private void onNextClick(View view) {
        // add with a tag and no container attaches the step without a view slot in this layout;
        // every click adds another instance.
        getChildFragmentManager().beginTransaction().add(InfoStepFragment.newInstance(), InfoStepFragment.class.getName()).commit();
    }

    private void onPermissionResult(Boolean isGranted) {
        // The grant result is ignored; onboarding finishes either way.
        finishOnboarding();
    }

    private void onDialogCancel(DialogInterface dialogInterface) {
        if (listener != null)
            listener.onExit();
    }

    public final void proceedToLocationStep() {
        // The location step is skipped when permission is already granted.
        if (hasLocationPermission()) {
            finishOnboarding();
        } else {
            getChildFragmentManager().beginTransaction().add(LocationStepFragment.newInstance(), LocationStepFragment.class.getName()).commit();
        }
    }

    public final void finishOnboarding() {
        // The listener is told first, then the dialog is dismissed, then the step is removed.
        if (listener != null)
            listener.onComplete();
        dismissAllowingStateLoss();
        removeLocationStep();
    }

    public final void removeLocationStep() {
        // Found by the class-name tag used when it was added; it is null when permission was
        // already held, so nothing is removed.
        Fragment locationStepFragment = getChildFragmentManager().findFragmentByTag(LocationStepFragment.class.getName());
        if (locationStepFragment != null) {
            getChildFragmentManager().beginTransaction().remove(locationStepFragment).commit();
        }
    }

    public final boolean hasLocationPermission() {
        // checkSelfPermission needs a non-null context, so this requires activity to be attached.
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void initView(View view) {
        nextButton = view.findViewById(R.id.btnNext);
        letsGoButton = view.findViewById(R.id.btnLetsGo);
        privacyPolicyText = view.findViewById(R.id.txtPrivacyPolicy);
    }

    public final void showPrivacyPolicy() {
        privacyPolicyText.setText(PrivacyPolicyHelper.build(activity));
        // LinkMovementMethod makes the links in the built text respond to taps, and the
        // transparent highlight hides the press color.
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyText.setHighlightColor(Color.TRANSPARENT);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(activity).get(OnBoardingViewModel.class);
        viewModel.getStepLiveData().observe(this, this::onViewModelStepObserved);
        viewModel.getPermissionRequestLiveData().observe(this, this::requestLocationPermission);
    }

    private void onViewModelStepObserved(Void unit) {
        proceedToLocationStep();
    }
}
