/*
 * Shows a full-screen bottom-sheet player that mirrors a shared view model's metadata, error and
 * playback state into labels, a cover image and play/pause controls, and sends button taps back to
 * that view model. A ten-second countdown moves a progress bar from 100 to 0 and dismisses the
 * sheet when it ends. The countdown restarts on resume, on reaching the expanded state, after each
 * control tap and when a touch is released. It stops on pause, on touch-down or move, and while
 * the stations sheet is open. The view model is scoped to the activity, so StationsFragment gets
 * the same instance and can turn this sheet's auto-close flag on and off through its show and
 * dismiss callbacks.
 */
package org.zenvevex.belrotro.radioPlayer.ui.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewmodel.AddStationViewModel;
import org.zenvevex.uikit.animator.CountdownAnimator;
import helper.DialogHelper;
import helper.ImageHelper;
import bottomsheet.BottomSheetUtils;
import unnamed.NetworkUtils;
import org.zenvevex.belrotro.radioPlayer.model.Metadata;
import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.uikit.animator.RxValueAnimatorCallbacks;

public class PlayerFragment extends BottomSheetDialogFragment {
    /**
     * Re-read from connectivity on every startAutoCloseTimer call, and the countdown only runs
     * while it is true.
     */
    public boolean isOnline = true;
    public AppCompatActivity activity;
    public AddStationViewModel viewModel;
    public TextView radioNameText;
    public FrameLayout listButton;
    public FrameLayout backButton;
    public AppCompatImageView backArrowButton;
    /**
     * Overwritten from the "AUTO_CLOSE" argument in observeViewModel and defaults to true when
     * that key is absent.
     */
    public boolean autoClose = true;
    /**
     * Tracks the open stations sheet so that opening a new one replaces it and destroying this
     * fragment closes it.
     */
    public StationsFragment stationsFragment;
    public ImageView coverImage;
    public TextView stationNameText;
    public TextView trackNameText, artistNameText;
    public AppCompatImageButton playButton;
    public FrameLayout touchArea;
    public AppCompatImageButton pauseButton;
    public CircularProgressIndicator progressBar;
    public AppCompatImageButton nextButton;
    public TextView errorText;
    public AppCompatImageButton previousButton;
    public AppCompatImageView beepTunesImage;
    public LinearProgressIndicator autoCloseProgressBar;
    /**
     * The running countdown, or null when stopped; stopAutoCloseTimer cancels it and sets it back
     * to null.
     */
    public CountdownAnimator autoCloseAnimator;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Kept so that onStart can remove the callback it added before. onStart can run more than once
     * for one dialog, and each run would otherwise add one more callback.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;


    /**
     * These are called on dialog cancel, in onResume, and on dismissal, in that order of
     * declaration.
     */
    public OnCancelListener onCancelListener;
    public OnShowListener onShowListener;
    public OnDismissListener onDismissListener;

    /**
     * The flag travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so a restored instance reads the same value.
     */
    public static PlayerFragment newInstance(boolean autoClose) {
        Bundle args = new Bundle();
        args.putBoolean("AUTO_CLOSE", autoClose);
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returning true makes the fragment always display as a dialog, never as an embedded view.
     */
    @Override
    public boolean getShowsDialog() {
        return true;
    }

    /**
     * Must run before observeViewModel, which sets listeners on these views. The touch area and
     * spinner IDs come from a different module's R class.
     */
    public final void initView(View view) {
        trackNameText = view.findViewById(R.id.txtTrackName);
        artistNameText = view.findViewById(R.id.txtArtistName);
        stationNameText = view.findViewById(R.id.txtStationName);
        radioNameText = view.findViewById(R.id.txtRadioName);
        coverImage = view.findViewById(R.id.imgCover);
        backButton = view.findViewById(R.id.btnBack);
        backArrowButton = view.findViewById(R.id.btnBackArrow);
        listButton = view.findViewById(R.id.btnList);
        touchArea = view.findViewById(org.zenvevex.belrotro.explore.R.id.frameLayout);
        playButton = view.findViewById(R.id.btnPlay);
        pauseButton = view.findViewById(R.id.btnPause);
        nextButton = view.findViewById(R.id.btnNext);
        errorText = view.findViewById(R.id.txtError);
        previousButton = view.findViewById(R.id.btnPrevious);
        progressBar = view.findViewById(org.zenvevex.belrotro.explore.R.id.progressBar);
        autoCloseProgressBar = view.findViewById(R.id.autoCloseTimerProgressBar);
        beepTunesImage = view.findViewById(R.id.imgBeepTunes);
    }

    /**
     * Only landscape or portrait changes count. When the sheet is visible it is dismissed and a
     * new instance with the same autoClose flag is shown, so the layout is inflated again and
     * onStart sizes the sheet again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean shouldDismissAndReopen = false;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // isInPictureInPictureMode exists only from API 24, so older devices skip the
            // picture-in-picture check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shouldDismissAndReopen = activity != null && isVisible() &&
                        !activity.isInPictureInPictureMode();
            } else {
                shouldDismissAndReopen = activity != null && isVisible();
            }


            if (shouldDismissAndReopen) {
                // The allowing-state-loss variant does not throw when the activity has already
                // saved its state.
                dismissAllowingStateLoss();
                DialogHelper.show(activity.getSupportFragmentManager(),
                        newInstance(autoClose));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Views are bound later, in onViewCreated, through initView.
        return inflater.inflate(R.layout.fragment_radio_player, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is an AppCompatActivity. The stored reference is later used for the
        // view model, the fragment manager, resources and colors.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        // Closes a child stations sheet so it does not outlive this one, and stops the countdown
        // so no dismissal fires after destruction.
        if (stationsFragment != null) stationsFragment.dismissAllowingStateLoss();
        stopAutoCloseTimer();
        super.onDestroy();
    }

    /**
     * The state is unboxed in each comparison, so a non-null value is expected. Using INVISIBLE
     * instead of GONE keeps each button's space reserved, so swapping them does not shift the row.
     * For example, 1004 gives pause visible, play hidden and the spinner shown, while 1002 gives
     * play visible and the spinner hidden.
     */
    private void updatePlaybackControls(Integer playbackState) {
        // states 1003 and 1004 show the pause button; 1004 also shows the progress indicator
        boolean isPlaying = playbackState == 1003 || playbackState == 1004;
        playButton.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
        pauseButton.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        if (playbackState == 1004) {
            progressBar.show();
        } else {
            progressBar.hide();
        }
    }

    /**
     * Runs for every dismissal of the fragment's dialog, whatever the cause.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    @Override
    public void onPause() {
        // Tying the countdown to the foreground means a paused screen never auto-dismisses in the
        // background.
        stopAutoCloseTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a full ten-second countdown again.
        startAutoCloseTimer();
        if (onShowListener != null) onShowListener.onShow();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            // The window fills the screen, and below the sheet container is also set to full
            // height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            // When no sheet container is found, the whole behavior setup is skipped and
            // bottomSheetBehavior keeps its previous value, which is null the first time.
            FrameLayout bottomSheet = BottomSheetUtils.findLayout(dialog);

            if (bottomSheet != null) {

                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetUtils.applyWidth(dialog, bottomSheet, 0, ResourcesCompat.getFloat(activity.getResources(), R.dimen.landscape_width_percent));
                // Setting these listeners replaces the dialog's current ones, so each handler
                // dismisses the fragment itself before notifying its listener.
                dialog.setOnDismissListener(this::onDialogDismissed);
                dialog.setOnCancelListener(this::onDialogCancelled);
                // With hideable and skipCollapsed set, a downward drag goes to hidden, and the
                // callback below also turns half-expanded or collapsed into hidden. The sheet is
                // therefore either fully open or gone.
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setSkipCollapsed(true);
                if (sheetCallback != null) bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
                bottomSheetBehavior.addBottomSheetCallback(sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            getBottomSheetBehavior(PlayerFragment.this).setState(BottomSheetBehavior.STATE_HIDDEN);
                        }
                        // Snapping back to expanded, for example after a drag that was let go,
                        // restarts the countdown from 100.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            onSheetExpanded(PlayerFragment.this);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            }
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        dismissAllowingStateLoss();
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    private void onDialogCancelled(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();
        if (onCancelListener != null) onCancelListener.onCancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        observeViewModel();
    }

    /**
     * Must run after initView because it sets listeners on the bound views. Observers are tied to
     * the view lifecycle, so they detach when the view is destroyed and attach again for a
     * recreated view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void observeViewModel() {
        if (getArguments() != null) {
            autoClose = getArguments().getBoolean("AUTO_CLOSE", true);
        }

        // A maximum of 100 matches the countdown range of 100 to 0, so each value maps directly to
        // a percentage of the bar.
        autoCloseProgressBar.setMax(100);

        // Activity scope makes this the same instance StationsFragment obtains, which lets its
        // auto-close flag changes reach updateAutoCloseTimer here.
        viewModel = new ViewModelProvider(activity).get(AddStationViewModel.class);


        viewModel.getMetadata().observe(getViewLifecycleOwner(), this::updateMetadata);
        viewModel.getAutoCloseEnabled().observe(getViewLifecycleOwner(), this::updateAutoCloseTimer);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);

        backArrowButton.setOnClickListener(this::onCloseClicked);
        viewModel.getPlaybackState().observe(getViewLifecycleOwner(), this::updatePlaybackControls);
        listButton.setOnClickListener(this::onStationsClicked);
        backButton.setOnClickListener(this::onBackClicked);

        playButton.setOnClickListener(this::onPlayClicked);
        pauseButton.setOnClickListener(this::onPauseClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        previousButton.setOnClickListener(this::onPreviousClicked);
        touchArea.setOnTouchListener(this::handleTouch);
    }

    /**
     * Receives false from onStationsShown and true from onStationsDismissed, so the countdown
     * pauses while the stations list is open.
     */
    private void updateAutoCloseTimer(Boolean isEnabled) {
        if (isEnabled) {
            startAutoCloseTimer();
        } else {
            stopAutoCloseTimer();
        }
    }

    /**
     * On error only the station name and the message stay visible. updateMetadata also checks the
     * current error value, so metadata that arrives after an error keeps the track, artist and
     * radio labels hidden. A null error hides only the message, and the other labels come back on
     * the next metadata update.
     */
    private void showError(PlayerError playerError) {

        if (playerError != null) {
            stationNameText.setVisibility(View.VISIBLE);
            trackNameText.setVisibility(View.GONE);
            artistNameText.setVisibility(View.GONE);
            radioNameText.setVisibility(View.GONE);
            errorText.setText(playerError.getMessage());
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
        }
    }



    /**
     * When offline or when autoClose is false, the bar is hidden and the method returns before
     * touching any animator. Otherwise any running countdown is cancelled and the bar is reset to
     * 100, then a new one counts 100 down to 0 over 10000 ms, writing each value to the bar, and
     * dismisses the sheet when it ends. Every call therefore restarts from full.
     */
    public final void startAutoCloseTimer() {
        isOnline = NetworkUtils.isConnected(getContext());

        autoCloseProgressBar.setVisibility(autoClose && isOnline ? View.VISIBLE : View.GONE);
        if (!autoClose || !isOnline) return;

        if (autoCloseAnimator != null) {
            autoCloseAnimator.cancel();
            autoCloseProgressBar.setProgressCompat(100, true);
        }
        autoCloseAnimator = new CountdownAnimator(100, 0, 10000L, new RxValueAnimatorCallbacks() {
            @Override
            public void onValueUpdated(int value) {
                getAutoCloseProgressBar(PlayerFragment.this).setProgressCompat(value, true);
            }

            @Override
            public void onAnimationEnded() {
                dismissAllowingStateLoss();
            }
        });
        autoCloseAnimator.start();
    }

    /**
     * Static so the anonymous sheet callback can restart the countdown through an explicit
     * fragment reference.
     */
    public static void onSheetExpanded(PlayerFragment playerFragment) {
        playerFragment.startAutoCloseTimer();
    }

    /**
     * Does nothing when no countdown exists. Otherwise it cancels the countdown and animates the
     * bar back to full.
     */
    public final void stopAutoCloseTimer() {
        if (autoCloseAnimator != null) {
            autoCloseAnimator.cancel();
            autoCloseProgressBar.setProgressCompat(100, true);
            autoCloseAnimator = null;
        }
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Every value starts at a default, so null metadata clears both texts, hides every label and
     * the image, and uses the default background.
     */
    public final void updateMetadata(Metadata metadata) {
        String track = null;
        String artist = null;
        String stationName = null;
        String imageUrl = null;
        boolean isBeepTunes = false;
        int bgColor = R.color.player_back_background;
        boolean showStationName = false;
        boolean showTrackName = false;
        boolean showArtistName = false;
        boolean showRadioName = false;
        boolean showBeepTunes = false;

        if (metadata != null) {
            isBeepTunes = metadata.isBeepTunes();
            stationName = metadata.getStationName();
            track = metadata.getTrackName();
            artist = metadata.getArtistName();
            // A name made only of whitespace counts as absent, so "  " hides the label.
            showStationName = metadata.getStationName() != null && !metadata.getStationName().trim().isEmpty();
            showTrackName = viewModel.getError().getValue() == null && (metadata.getTrackName() != null && !metadata.getTrackName().trim().isEmpty());
            showArtistName = viewModel.getError().getValue() == null && (metadata.getArtistName() != null && !metadata.getArtistName().trim().isEmpty());
            // The radio label needs metadata whose isBeepTunes is false and no current error. When
            // isBeepTunes is true the label becomes INVISIBLE, which keeps its space, rather than
            // GONE.
            showRadioName = (!metadata.isBeepTunes()) && viewModel.getError().getValue() == null;
            showBeepTunes = !metadata.isBeepTunes();

            // Only a positive value replaces the default. The value is then passed to
            // ContextCompat.getColor as a color resource ID, so 0 or a negative number keeps the
            // default background.
            if (metadata.getColor() > 0) {
                bgColor = metadata.getColor();
            }

            imageUrl = metadata.getImageUrl();

        }

        trackNameText.setSelected(true);
        trackNameText.setText(track);
        artistNameText.setSelected(true);
        artistNameText.setText(artist);
        trackNameText.setVisibility(showTrackName ? View.VISIBLE : View.GONE);
        artistNameText.setVisibility(showArtistName ? View.VISIBLE : View.GONE);
        stationNameText.setVisibility(showStationName ? View.VISIBLE : View.GONE);
        radioNameText.setVisibility(showRadioName ? View.VISIBLE : (isBeepTunes ? View.INVISIBLE : View.GONE));
        beepTunesImage.setVisibility(showBeepTunes ? View.VISIBLE : View.GONE);
        // The station text is written only when shown, so a hidden station label keeps its
        // previous text.
        if (showStationName) {
            stationNameText.setSelected(true);
            stationNameText.setText(stationName);
        }


        coverImage.setBackgroundColor(ContextCompat.getColor(activity, bgColor));

        // Glide is bound to this fragment's lifecycle, uses the same placeholder while loading and
        // on failure, and sizes the image to 500×500.
        Glide.with(this)
                .load(ImageHelper.resolveUrl(imageUrl))
                .placeholder(R.drawable.player_place_holder)
                .error(R.drawable.player_place_holder)
                .override(500, 500)
                .into(coverImage);
    }

    /**
     * Each control forwards to the view model and then restarts the full countdown, so active use
     * keeps the sheet open.
     */
    private void onPlayClicked(View view) {
        viewModel.play();
        startAutoCloseTimer();
    }

    private void onPauseClicked(View view) {
        viewModel.pause();
        startAutoCloseTimer();
    }

    private void onNextClicked(View view) {
        viewModel.next();
        startAutoCloseTimer();
    }

    private void onPreviousClicked(View view) {
        viewModel.previous();
        startAutoCloseTimer();
    }

    /**
     * Any event other than ACTION_UP, including ACTION_CANCEL, stops the countdown, and only a
     * release restarts it, so a cancelled gesture leaves it stopped. Returning true consumes every
     * event on the touch area.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            stopAutoCloseTimer();
        } else {
            startAutoCloseTimer();
        }
        return true;
    }

    /**
     * Dismisses the old stations sheet before creating a new one, so at most one is tracked. The
     * new sheet's show and dismiss callbacks post the auto-close flag to the shared view model.
     */
    private void onStationsClicked(View view) {
        if (stationsFragment != null) stationsFragment.dismissAllowingStateLoss();
        stationsFragment = StationsFragment.newInstance(autoClose);
        stationsFragment.setDismissCallback(this::onStationsDismissed);
        stationsFragment.setShowCallback(this::onStationsShown);
        DialogHelper.show(activity.getSupportFragmentManager(), stationsFragment);

    }

    private void onStationsDismissed() {
        // postValue delivers on the main thread later, so the countdown restarts after this call
        // returns, not during it.
        viewModel.getAutoCloseEnabled().postValue(true);
    }

    private void onStationsShown() {
        viewModel.getAutoCloseEnabled().postValue(false);
    }

    private void onBackClicked(View view) {
        dismissAllowingStateLoss();
    }


    /**
     * Static accessors used by the anonymous callbacks to reach this fragment's fields.
     */
    public static BottomSheetBehavior getBottomSheetBehavior(PlayerFragment playerFragment) {
        return playerFragment.bottomSheetBehavior;
    }

    public static LinearProgressIndicator getAutoCloseProgressBar(PlayerFragment playerFragment) {
        return playerFragment.autoCloseProgressBar;
    }


    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
