/*
 * Shows the player view model's data in a full-height bottom sheet. onCreate stores the host
 * activity. onViewCreated looks up the views and wires the observers and listeners, and onStart
 * sizes and expands the sheet. A ten-second countdown ends in b0. Resume, reaching the expanded
 * state, each control tap, lifting a finger and a true navigation flag start it again from full.
 * Pause, destroy, a touch-down and a false flag cancel it. Both the observers and bindPlayerInfo
 * read the traffic state, so a message keeps the title lines hidden until the state clears.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.core.content.ContextCompat;

/**
 * Bottom sheet for the radio player.
 * Shows the stream's metadata and closes itself after a countdown,
 * which pauses while the sheet is being touched.
 */
public class RadioPlayerSheet extends BottomSheetDialogFragment {
    /**
     * Cast from getActivity() in onCreate. It scopes the view model and supplies the fragment
     * manager and the color lookups.
     */
    public BaseActivity activity;
    /**
     * Assigned in onStart, and only when the sheet layout is found.
     */
    public BottomSheetBehavior behavior;
    /**
     * Set inside the dialog's show listener from EdgeToEdgeUtils.setupNavBarColor.
     */
    public View decorView;
    /**
     * Obtained through the activity's ViewModelProvider, so other fragments of the same activity
     * get the same instance.
     */
    public RadioPlayerViewModel viewModel;

    /**
     * When true, the countdown timer auto-closes the player after a certain interval.
     */
    public boolean autoClose = true;

    /**
     * Refreshed from DeviceUtils.areAnimationsEnabled on each startTimer. The countdown and its
     * bar run only while this and autoClose are both true.
     */
    public boolean hasNetwork = true;

    public AppCompatImageButton closeButton;
    public TextView secondaryText;
    public AppCompatImageButton shareButton;
    public TextView primaryText;
    public TextView quaternaryText;
    public TextView tertiaryText;
    public TextView errorText;
    public ImageView artworkView;
    public AppCompatImageButton errorButtonPrimary;
    public AppCompatImageButton errorButtonSecondary;
    public FrameLayout closeContainer;
    public FrameLayout sleepTimerContainer;
    public FrameLayout touchOverlay;
    public LinearProgressIndicator linearProgress;
    public CircularProgressIndicator circularProgress;
    /**
     * Null when no countdown is running. startTimer replaces it and stopTimer clears it.
     */
    public ProgressTimer countdownTimer;
    /**
     * The last sheet opened from sleepTimerContainer. b0 is called on it before a replacement
     * opens and in onDestroy.
     */
    public TabbedBottomSheet sleepTimerSheet;
    public AppCompatImageView closeIcon;
    public AppCompatImageView copyrightImage;

    /**
     * Reads AUTO_CLOSE from the arguments, defaulting to true, then attaches observers with the
     * view lifecycle owner and sets the click and touch listeners.
     */
    private void initListeners() {
        if (getArguments() != null) {
            autoClose = getArguments().getBoolean("AUTO_CLOSE", true);
        }
        // A max of 100 matches the value startTimer and stopTimer refill the bar to.
        linearProgress.setMax(100);
        viewModel = new ViewModelProvider(activity).get(RadioPlayerViewModel.class);
        viewModel.getSummaryLiveData().k(getViewLifecycleOwner(), playerListener -> {
            bindPlayerInfo(playerListener);
        });
        // The sleep-timer sheet drives this flag: its dismiss sets true, which restarts the
        // countdown, and its resume sets false, which stops it.
        viewModel.getCanNavigateLiveData().k(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean)
                startTimer();
            else
                stopTimer();
        });
        viewModel.getTrafficStateLiveData().k(getViewLifecycleOwner(), state -> {
            // A non-null state takes over the title area: title, subtitle and quaternary text are
            // hidden and the message is shown. A null state hides errorText and binds the current
            // player info again, which brings the other texts back.
            if (state != null) {
                primaryText.setVisibility(View.GONE);
                secondaryText.setVisibility(View.GONE);
                // tertiaryText is made visible here whatever its content, so the description stays
                // next to the message.
                tertiaryText.setVisibility(View.VISIBLE);
                quaternaryText.setVisibility(View.GONE);
                errorText.setText(state.getMessage());
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);
                // This summary may be null. bindPlayerInfo then clears and hides the text lines.
                bindPlayerInfo(viewModel.getSummaryLiveData().f());
            }
        });
        closeIcon.setOnClickListener(v -> b0());
        viewModel.getRouteStateLiveData().k(getViewLifecycleOwner(), state -> {
            // States 1003 and 1004 show the secondary error button. The primary one becomes
            // INVISIBLE, so it keeps its space. Only 1004 calls circularProgress.s(), and every
            // other state calls k().
            boolean show = state == 1003
                    || state == 1004;
            errorButtonPrimary.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            errorButtonSecondary.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            if (state == 1004)
                circularProgress.s();
            else circularProgress.k();
        });
        sleepTimerContainer.setOnClickListener(v -> {
            // Any earlier sleep-timer sheet gets b0 before the reference is replaced, so the class
            // tracks at most one.
            if (sleepTimerSheet != null)
                sleepTimerSheet.b0();
            sleepTimerSheet = TabbedBottomSheet.newInstance(autoClose);

            sleepTimerSheet.setDismissListener(() -> {
                viewModel.getCanNavigateLiveData().o(true);
            });
            sleepTimerSheet.setResumeListener(() -> {
                viewModel.getCanNavigateLiveData().o(false);
            });
            DialogUtils.showDialog(activity.getSupportFragmentManager(), sleepTimerSheet);
        });
        closeContainer.setOnClickListener(view -> b0());
        // Each of the four control taps runs its view-model action and then restarts the countdown
        // from full.
        errorButtonPrimary.setOnClickListener(view -> {
            viewModel.startRoute();
            startTimer();
        });
        errorButtonSecondary.setOnClickListener(view -> {
            viewModel.cancelRoute();
            startTimer();
        });
        shareButton.setOnClickListener(view -> {
            viewModel.startUpdates();
            startTimer();
        });
        closeButton.setOnClickListener(view -> {
            viewModel.stopUpdates();
            startTimer();
        });
        // Touching the sheet pauses the countdown; lifting the finger restarts it.
        touchOverlay.setOnTouchListener((view, motionEvent) -> {
            // Any action other than ACTION_UP, including moves and ACTION_CANCEL, stops the
            // countdown. Returning true consumes every event on the overlay.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP)
                stopTimer();
            else
                startTimer();
            return true;
        });
    }

    private void bindViews(View view) {
        primaryText = view.findViewById(R.id.primaryText);
        secondaryText = view.findViewById(R.id.secondaryText);
        tertiaryText = view.findViewById(R.id.tertiaryText);
        quaternaryText = view.findViewById(R.id.quaternaryText);
        artworkView = view.findViewById(R.id.artworkView);
        closeContainer = view.findViewById(R.id.closeContainer);
        closeIcon = view.findViewById(R.id.closeIcon);
        sleepTimerContainer = view.findViewById(R.id.sleepTimerContainer);
        touchOverlay = view.findViewById(R.id.touchOverlay);
        errorButtonPrimary = view.findViewById(R.id.errorButtonPrimary);
        errorButtonSecondary = view.findViewById(R.id.errorButtonSecondary);
        shareButton = view.findViewById(R.id.shareButton);
        errorText = view.findViewById(R.id.errorText);
        closeButton = view.findViewById(R.id.closeButton);
        circularProgress = view.findViewById(R.id.circularProgress);
        linearProgress = view.findViewById(R.id.linearProgress);
        copyrightImage = view.findViewById(R.id.copyrightImage);

        Glide.with(this)
                .load(Uri.parse("https://static.radio.example/radio/radiocopyright.png"))
                .l(DrawableIds.copyrightFallback)
                .into(copyrightImage);
    }

    /**
     * The flag goes into the arguments so it is still there when the fragment is recreated.
     * initListeners reads it back.
     */
    public static RadioPlayerSheet newInstance(boolean autoClose) {
        Bundle args = new Bundle();
        args.putBoolean("AUTO_CLOSE", autoClose);
        RadioPlayerSheet fragment = new RadioPlayerSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the bar whenever the countdown can't run. An existing timer is cancelled and the bar
     * refilled to 100 first, so repeated calls restart from full rather than running two timers.
     * Each onProgress value goes straight to the bar, and onFinish calls b0.
     */
    public final void startTimer() {
        hasNetwork = DeviceUtils.areAnimationsEnabled(getContext());
        linearProgress.setVisibility(autoClose && hasNetwork ? View.VISIBLE : View.GONE);
        if (autoClose && hasNetwork) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                linearProgress.setProgressCompat(100, true);
            }
            // ProgressTimer receives 100, 0 and 10000 ms.
            countdownTimer = new ProgressTimer(100, 0, 10000L, new ProgressTimerListener() {
                @Override
                public void onFinish() {
                    b0();
                }

                @Override
                public void onProgress(int remaining) {
                    linearProgress.setProgressCompat(remaining, true);
                }
            });
            countdownTimer.start();
        }
    }

    /**
     * Does nothing when no timer exists. Otherwise it cancels the timer, refills the bar to 100
     * and clears the field, so the next startTimer builds a new one.
     */
    public final void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            linearProgress.setProgressCompat(100, true);
            countdownTimer = null;
        }
    }

    public final void bindPlayerInfo(PlayerListener player) {
        boolean progressBar = false;
        boolean showQuaternary = false;
        boolean showTertiary = false;
        boolean showPrimary = false;
        boolean showSecondary = false;
        boolean showMobileMobileStub = false;
        int backgroundColor = ColorIds3.playerBackground;
        String imageUrl = null;
        String tertiary = null;
        String primary = null;
        String secondary = null;
        if (player != null) {
            progressBar = player.isBuffering();
            tertiary = player.getDescription();
            primary = player.getTitle();
            secondary = player.getSubtitle();

            // A blank or whitespace-only string counts as missing. Title, subtitle and the
            // quaternary line stay hidden while a traffic state is present.
            showTertiary = player.getDescription() != null && !player.getDescription().trim().isEmpty();
            showPrimary = viewModel.getTrafficStateLiveData().f() == null
                    && player.getTitle() != null && !player.getTitle().trim().isEmpty();
            showSecondary = viewModel.getTrafficStateLiveData().f() == null
                    && player.getSubtitle() != null && !player.getSubtitle().trim().isEmpty();
            showQuaternary = !player.isBuffering()
                    && viewModel.getTrafficStateLiveData().f() == null;
            showMobileMobileStub = !player.isBuffering();
            // Only a positive resource id replaces playerBackground; 0 or less keeps the default.
            if (player.getColorRes() > 0)
                backgroundColor = player.getColorRes();
            imageUrl = player.getImageUrl();
        }
        primaryText.setSelected(true);
        primaryText.setText(primary);
        secondaryText.setSelected(true);
        secondaryText.setText(secondary);

        primaryText.setVisibility(showPrimary ? View.VISIBLE : View.GONE);
        secondaryText.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
        tertiaryText.setVisibility(showTertiary ? View.VISIBLE : View.GONE);
        // While buffering, the line is INVISIBLE and keeps its space. It is GONE only when there
        // is no player, or when there is no buffering but a traffic state is present.
        final int quaternaryVisibility = showQuaternary ? View.VISIBLE
                : (progressBar ? View.INVISIBLE : View.GONE);
        quaternaryText.setVisibility(quaternaryVisibility);
        copyrightImage.setVisibility(showMobileMobileStub ? View.VISIBLE : View.GONE);

        // The description text is written only when shown, so a hidden line keeps its previous
        // text.
        if (showTertiary) {
            tertiaryText.setSelected(true);
            tertiaryText.setText(tertiary);
        }
        artworkView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));

        // The artwork URL goes through ArtworkUtils.getArtworkUrl. The placeholder drawable goes
        // to both f0 and l, and 500 and 500 go to e0.
        Glide.with(this)
                .y(ArtworkUtils.getArtworkUrl(imageUrl))
                .f0(DrawableIds.artworkPlaceholder)
                .l(DrawableIds.artworkPlaceholder)
                .e0(500, 500)
                .into(artworkView);
    }

    @Override
    public Dialog g0(Bundle savedInstanceState) {
        Dialog dialog = super.g0(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            Window window = dialog.getWindow();
            if (window != null) {
                int color = ContextCompat.getColor(window.getContext(), ColorIds3.playerBackground);
                EdgeToEdgeUtils.disableSystemBarContrast(window);
                decorView = EdgeToEdgeUtils.setupNavBarColor(window);
                decorView.setBackgroundColor(color);
                EdgeToEdgeUtils.setSystemBarsLightStyle(window, false, false);
                EdgeToEdgeUtils.setNavigationBarColor(window, color);
            }
        });
        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The swap happens only while the sheet is visible and the activity is not in
        // picture-in-picture. That mode is checked only on API 24 and above, where the call
        // exists; below that it counts as off. The new sheet keeps the same autoClose value.
        super.onConfigurationChanged(newConfig);
        // On an orientation change, replace this sheet with a fresh one.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            boolean isCurrentlyVisible = activity != null && this.isVisible();

            boolean inPiPMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? activity != null && isVisible() && activity.isInPictureInPictureMode()
                    : false;

            if (isCurrentlyVisible && !inPiPMode) {
                b0();
                DialogUtils.showDialog(activity.getSupportFragmentManager(), RadioPlayerSheet.newInstance(autoClose));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(LayoutIds9.sheetRadioPlayer, container, false);
    }

    @Override
    public void onDestroy() {
        if (sleepTimerSheet != null)
            sleepTimerSheet.b0();
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        stopTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (d0() != null) {
            final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            dialog.getWindow().setLayout(-1, -1);
            final FrameLayout sheet = SheetUtils.findSheetLayout(dialog);
            if (sheet != null) {
                behavior = BottomSheetBehavior.from(sheet);
                sheet.getLayoutParams().height = -1;
                this.behavior.d1(-1);
                this.behavior.k1(BottomSheetBehavior.STATE_EXPANDED); // Start in the expanded state
                final int NAV_BAR_HEIGHT = ResourceUtils2.getDimensionPixelSize(activity.getResources(), DimenIds.navigationBarHeight);
                SheetUtils.setPeekHeight(dialog, sheet, 0, NAV_BAR_HEIGHT);
                dialog.setOnDismissListener(dialog0 -> b0());
                dialog.setOnCancelListener(dialog0 -> b0());
                behavior.Z0(false);
                behavior.j1(true);
                behavior.f0(new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }

                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // A half-expanded or collapsed sheet is pushed to hidden, so a drag ends
                        // either expanded or hidden. Reaching expanded restarts the countdown.
                        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                                || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            behavior.k1(BottomSheetBehavior.STATE_HIDDEN);
                        }
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            startTimer();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because initListeners uses every view it looks up.
        bindViews(view);
        initListeners();
    }
}
