/*
 * Full-screen dialog that leads the user through granting fine location access and reports the
 * outcome to the parent fragment manager. onCreateView connects to a SignalHolder shared at
 * activity scope, then binds the views and click handlers. The start signal launches the
 * permission request, while the stop signal and the deny button both go to showNextScreen. A
 * granted permission or the permission callback ends in finishOnboarding, which reports true, and
 * cancelling the dialog reports false. Portrait orientation is locked in onCreate and released in
 * onDestroy.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatActivity;

public class LocationPermissionFragment extends DialogFragment {
    public MaterialButton allowButton;
    public MaterialButton denyButton;
    public TextView messageView;
    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts. The
     * callback ignores the grant flag and always calls finishOnboarding.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new RequestPermissionContract(), b -> finishOnboarding());
    public AppCompatActivity activity;
    public SignalHolder viewModel;

    public static LocationPermissionFragment newInstance() {
        Bundle args = new Bundle();
        LocationPermissionFragment fragment = new LocationPermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog g0(Bundle savedInstanceState) {
        Dialog dialog = super.g0(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With edge-to-edge on, the full-screen dialog theme is applied here, and onStart later
        // adds padding for the system bars.
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled(getContext())) {
            n0(1, ThemeIds.fullScreenDialog);
        }
        // onCreateView relies on this being set first, because setUpViewModel builds its provider
        // from this activity.
        this.activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.locationPermissionDialog, container, false);
        // The view model is set up first. bindViews must run before setUpClickListeners, which
        // uses the buttons and the message view.
        setUpViewModel();
        bindViews(view);
        setUpClickListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        b0();
        super.onDestroy();
    }

    private void bindViews(View view) {
        this.allowButton = view.findViewById(ViewIds.allowButton);
        this.denyButton = view.findViewById(ViewIds.denyButton);
        this.messageView = view.findViewById(ViewIds.messageText);
    }

    private void setUpViewModel() {
        // Scoped to the activity, so every fragment of that activity that asks for SignalHolder
        // gets this same instance.
        this.viewModel = new ViewModelProvider(activity).get(SignalHolder.class);
        viewModel.getStopSignal().e(this, signal -> showNextScreen());
        viewModel.getStartSignal().e(this, signal -> permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = d0();
        if (dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (EdgeToEdgeUtils.isEdgeToEdgeEnabled(getContext())) {
                EdgeToEdgeUtils.applyWindowPadding(dialog.getWindow(), getView(), true, false);
                EdgeToEdgeUtils.applyNavigationBarBottomPadding(getView().findViewById(ViewIds.contentContainer));
                EdgeToEdgeUtils.setSystemBarsLightStyle(dialog.getWindow(), true, true);
            }
            // Backing out of the dialog reports onboarding as not completed.
            dialog.setOnCancelListener(dialog1 -> sendOnboardingResult(false));
        }
    }

    private void setUpClickListeners() {
        // Allow shows the intro dialog under its class name as tag. The permission request itself
        // starts only when the start signal fires.
        allowButton.setOnClickListener(v -> getChildFragmentManager()
                .beginTransaction()
                .e(IntroDialogFragment.newInstance(), IntroDialogFragment.class.getName())
                .j());
        denyButton.setOnClickListener(v -> showNextScreen());
        setUpMessage();
    }

    public final boolean hasLocationPermission() {
        return ColorResources.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void finishOnboarding() {
        sendOnboardingResult(true);
        b0();
        // Looks the rationale fragment up by the same class-name tag that showNextScreen used, so
        // a rationale screen still showing is removed.
        removePermissionFragment();
    }

    public final void showNextScreen() {
        // If fine location is already granted, the flow ends with a true result. Otherwise the
        // rationale fragment is added as a child, tagged with its class name.
        if (hasLocationPermission()) {
            finishOnboarding();
        } else {
            getChildFragmentManager()
                    .beginTransaction()
                    .e(PermissionRationaleFragment.newInstance(), PermissionRationaleFragment.class.getName())
                    .j();
        }
    }

    public final void removePermissionFragment() {
        Fragment permissionRationaleFragment = getChildFragmentManager().findFragmentByTag(PermissionRationaleFragment.class.getName());
        if (permissionRationaleFragment != null) {
            getChildFragmentManager().beginTransaction().r(permissionRationaleFragment).j();
        }
    }

    public final void sendOnboardingResult(boolean isSuccess) {
        Bundle result = new Bundle();
        result.putBoolean("onBoardingIsCompleted", isSuccess);
        // A listener on the parent fragment manager must use this request key and read the boolean
        // stored under the completion key.
        getParentFragmentManager().B1("onBoardingRequestKey", result);
    }

    public final void setUpMessage() {
        messageView.setText(RationaleText.create(activity));
        // Link movement lets links inside the rationale text respond to taps, and the transparent
        // highlight hides the press color.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(Color.TRANSPARENT);
    }

}
