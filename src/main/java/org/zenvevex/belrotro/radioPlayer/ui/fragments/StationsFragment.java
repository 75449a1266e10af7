/*
 * Shows a full-height bottom sheet that pages through station lists with a ViewPager2 and closes
 * as soon as any station is picked through the shared StationSelector. A ten-second countdown
 * closes it on its own, but only when the autoClose argument is set and the activity-scoped view
 * model's stations auto-close flag is not false. Connectivity is checked by the callers of
 * startAutoCloseTimer, not inside it. Show and dismiss are reported through callbacks, which
 * PlayerFragment uses to pause and resume its own countdown. Content is built inside onCreateView,
 * and the sheet cannot be hidden by dragging.
 */
package org.zenvevex.belrotro.radioPlayer.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import viewmodel.AddStationViewModel;
import org.zenvevex.uikit.animator.CountdownAnimator;
import bottomsheet.BottomSheetUtils;
import unnamed.NetworkUtils;
import org.zenvevex.belrotro.radioPlayer.model.Station;
import adapter.StationsPagerAdapter;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.uikit.animator.RxValueAnimatorCallbacks;

public class StationsFragment extends BottomSheetDialogFragment {
    public StationsPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public CountdownAnimator autoCloseAnimator;
    public AppCompatActivity activity;
    public AppCompatImageView backArrowButton;
    public AddStationViewModel viewModel;
    public LinearProgressIndicator autoCloseProgressBar;
    /**
     * Overwritten from the "AUTO_CLOSE" argument in setupContent and defaults to true when that
     * key is absent.
     */
    public boolean autoClose = true;
    public FrameLayout backButton;
    public BottomSheetBehavior bottomSheetBehavior;

    public OnCancelListener onCancelListener;
    public OnShowListener onShowListener;
    public OnDismissListener onDismissListener;

    public static StationsFragment newInstance(boolean autoClose) {
        Bundle args = new Bundle();
        args.putBoolean("AUTO_CLOSE", autoClose);
        StationsFragment fragment = new StationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getShowsDialog() {
        return true;
    }

    /**
     * Called from onCreateView before setupContent, which uses every view bound here.
     */
    public final void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        backArrowButton = view.findViewById(R.id.btnBackArrow);
        backButton = view.findViewById(R.id.btnBack);
        autoCloseProgressBar = view.findViewById(R.id.autoCloseTimerProgressBar);

    }

    /**
     * Depends on the activity captured in onCreate and on the views from initViews. The bar's
     * visibility is fixed here from autoClose alone and does not change when connectivity changes.
     */
    public final void setupContent() {
        if (getArguments() != null) {
            autoClose = getArguments().getBoolean("AUTO_CLOSE", true);
        }

        autoCloseProgressBar.setVisibility(autoClose ? View.VISIBLE : View.GONE);
        autoCloseProgressBar.setMax(100);
        viewModel = new ViewModelProvider(activity).get(AddStationViewModel.class);

        // The child fragment manager and this fragment's lifecycle tie the pager's pages to this
        // sheet.
        pagerAdapter = new StationsPagerAdapter(getChildFragmentManager(), getLifecycle());

        viewModel.getStationsAutoCloseEnabled().observe(getViewLifecycleOwner(), this::updateAutoCloseTimer);
        // The shared selector gets this fragment's handler and is also handed to the adapter, so a
        // selection made on any page reaches onStationSelected.
        StationSelector selector = StationSelector.getInstance();
        selector.setOnStationSelectedListener(this::onStationSelected);
        pagerAdapter.setStationSelector(selector);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);

        backArrowButton.setOnClickListener(this::onBackArrowClicked);
        backButton.setOnClickListener(this::onBackButtonClicked);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stations, container, false);
        initViews(view);
        setupContent();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    @Override
    public void onPause() {
        stopAutoCloseTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onShowListener != null) onShowListener.onShow();
        // onStart has already started a countdown, but startAutoCloseTimer stops any running one
        // first, so this call restarts it instead of adding a second one.
        if (NetworkUtils.isConnected(getContext())) {
            startAutoCloseTimer();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (NetworkUtils.isConnected(getContext())) {
            startAutoCloseTimer();
        }

        if (getDialog() != null) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

            FrameLayout bottomSheet;

            bottomSheet = BottomSheetUtils.findLayout(dialog);
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Unlike the player sheet this one is not hideable, so it closes only through the
                // buttons, a selection, a cancel, or the countdown.
                bottomSheetBehavior.setHideable(false);
                bottomSheetBehavior.setSkipCollapsed(true);
                BottomSheetUtils.applyWidth(dialog, bottomSheet, 0, ResourcesCompat.getFloat(activity.getResources(), R.dimen.landscape_width_percent));
                dialog.setOnCancelListener(this::onDialogCancelled);
                dialog.setOnDismissListener(this::onDialogDismissed);
                // onShowListener can fire both here, when the dialog shows, and from onResume.
                dialog.setOnShowListener(this::onDialogShown);
                BottomSheetUtils.setupDialog(dialog);
            }
        }
    }

    @Override
    public void onStop() {
        // Stopping in both onPause and onStop is harmless because stopAutoCloseTimer does nothing
        // once the animator is null.
        stopAutoCloseTimer();
        super.onStop();
    }

    // Update auto-close UI and logic
    private void updateAutoCloseTimer(Boolean isEnabled) {
        // Connectivity is checked here before starting, matching the other callers.
        if (isEnabled) {
            if (NetworkUtils.isConnected(getContext())) {
                startAutoCloseTimer();
            }
        } else {
            stopAutoCloseTimer();
        }
    }

    public final void startAutoCloseTimer() {
        // Callers check connectivity before calling this; the method itself only checks autoClose
        // and the view model's stations auto-close setting.
        if (!autoClose || Boolean.FALSE.equals(viewModel.getStationsAutoCloseEnabled().getValue())) return;

        // Cancels any running countdown first, so each start begins from 100 and runs for 10000
        // ms.
        stopAutoCloseTimer();
        autoCloseAnimator = new CountdownAnimator(100, 0, 10000L, new RxValueAnimatorCallbacks() {
            @Override
            public void onValueUpdated(int value) {
                getAutoCloseProgressBar(StationsFragment.this).setProgressCompat(value, true);
            }

            @Override
            public void onAnimationEnded() {
                dismissAllowingStateLoss();
            }
        });
        autoCloseAnimator.start();
    }

    /**
     * Resets the bar to full without animation, unlike the animated reset in the player sheet.
     */
    public final void stopAutoCloseTimer() {
        if (autoCloseAnimator != null) {
            autoCloseAnimator.cancel();
            autoCloseProgressBar.setProgressCompat(100, false);
            autoCloseAnimator = null;
        }
    }

    /**
     * PlayerFragment uses this to turn its own auto-close flag back on when this sheet goes away.
     */
    public void setDismissCallback(OnDismissListener callback) {
        this.onDismissListener = callback;
    }

    public void setShowCallback(OnShowListener callback) {
        this.onShowListener = callback;
    }


    private void onBackArrowClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onBackButtonClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onDialogCancelled(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();
        if (onCancelListener != null) onCancelListener.onCancel();
    }

    /**
     * Dismisses the fragment itself, because this listener replaces the dialog's own dismiss
     * handling.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    private void onDialogShown(DialogInterface dialogInterface) {
        if (onShowListener != null) onShowListener.onShow();
    }

    public static LinearProgressIndicator getAutoCloseProgressBar(StationsFragment stationsFragment) {
        return stationsFragment.autoCloseProgressBar;
    }

    /**
     * Any selection closes the sheet; the station itself is not used here.
     */
    private void onStationSelected(Station station) {
        dismissAllowingStateLoss();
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
