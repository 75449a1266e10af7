/*
 * Shows a bottom sheet that suggests turning battery saving on and reports the outcome through a
 * ResultListener. When the view is created it binds its views, reads the night flag from the
 * arguments, wires both buttons and starts a five-second countdown that fills the positive
 * button's progress bar; if the countdown runs out, the sheet is dismissed and the result is
 * reported as automatic activation. A positive click, a negative click or a dialog cancel each
 * stop the countdown, dismiss the sheet and report activation or deactivation. On the first global
 * layout, and again after configuration changes, it styles the sheet container: transparent
 * background, forced expansion, no collapsed stop, and a width that depends on orientation.
 */
package org.zenvevex.belrotro.batterysaver.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.uikit.animator.CountdownAnimator;
import org.zenvevex.uikit.animator.RxValueAnimatorCallbacks;

public class BatterySaverConfirmFragment extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {


    public AppCompatTextView titleText;
    public MaterialButton negativeButton;
    public ResultListener resultListener;
    /**
     * Cached in onCreate and again in setupListeners; updateLayoutParams needs it to read
     * orientation and display metrics.
     */
    public AppCompatActivity activity;
    public MaterialCardView cardView;
    /**
     * Assigned only in onGlobalLayout, so it stays null until the first layout pass of a shown
     * dialog.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public MaterialCardView positiveCardView;
    /**
     * Overwritten from the arguments in setupListeners, which runs before applyTheme reads it in
     * onViewCreated.
     */
    public boolean nightMode = false;
    public ContentLoadingProgressBar positiveProgressBar;
    public TextView positiveTitleView;
    /**
     * Passed only to setGestureInsetBottomIgnored; whether the sheet can be hidden does not depend
     * on this field.
     */
    public boolean hideable = false;

    /**
     * Holds the running countdown, or null when none is active; cancelCountdown resets it to null.
     */
    public CountdownAnimator countdown;

    /**
     * When false, onStart clears the window's dim flag so the screen behind the sheet stays
     * undimmed.
     */
    public boolean dimBehind = true;

    /**
     * is cancelable
     */
    public boolean cancelableOnTouchOutside = false;

    /**
     * Static accessors used by the anonymous countdown callbacks to read the fragment's current
     * fields when each callback fires.
     */
    public static ContentLoadingProgressBar getProgressBar(BatterySaverConfirmFragment confirmFragment) {
        return confirmFragment.positiveProgressBar;
    }

    public static ResultListener getResultListener(BatterySaverConfirmFragment confirmFragment) {
        return confirmFragment.resultListener;
    }


    public BatterySaverConfirmFragment setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Called when ok clicked
     *
     * @param view button
     */
    private void onPositiveClick(View view) {
        // The countdown is stopped before dismissing so it no longer runs once the user has
        // decided.
        cancelCountdown();
        dismissAllowingStateLoss();
        if (resultListener != null) {
            resultListener.onActivatedBySuggestion();
        }
    }

    /**
     * Called when negative button clicked
     *
     * @param view button
     */
    private void onNegativeClick(View view) {
        cancelCountdown();
        // Negative click reports deactivation, the same result a dialog cancel produces.
        dismissAllowingStateLoss();
        if (resultListener != null) {
            resultListener.onDeactivatedBySuggestion();
        }
    }

    /**
     * Called when dialog canceled
     *
     * @param dialog This dialog
     */
    private void onCancelDialog(DialogInterface dialog) {
        // Cancel (for example back, or a touch outside when enabled) is treated as declining the
        // suggestion.
        cancelCountdown();
        dismissAllowingStateLoss();
        if (resultListener != null) {
            resultListener.onDeactivatedBySuggestion();
        }
    }

    /**
     * Called when dialog dismissed
     *
     * @param dialog This dialog
     */
    private void onDismissDialog(DialogInterface dialog) {
        // A plain dismiss reports no result; it only makes sure the countdown is stopped. This
        // path is also reached when the other handlers dismiss, and the second cancelCountdown
        // then does nothing because the field is already null.
        cancelCountdown();
        dismissAllowingStateLoss();
    }

    /**
     * @param nightMode whether the night theme is applied
     * @return instance
     */
    public static BatterySaverConfirmFragment newInstance(boolean nightMode) {
        BatterySaverConfirmFragment confirmFragment = new BatterySaverConfirmFragment();
        Bundle args = new Bundle();
        // The flag travels in the arguments bundle and is read back under the same key in
        // setupListeners.
        args.putBoolean(NIGHT_KEY, nightMode);
        confirmFragment.setArguments(args);
        return confirmFragment;
    }

    public final void startCountdown() {
        // Any earlier countdown is cancelled first, so calling this again restarts the countdown
        // instead of running two at once.
        cancelCountdown();
        // Animates from 0 to the progress bar's max over 5000 ms; with a max of 100 the bar gains
        // about 20 units per second.
        countdown = new CountdownAnimator(0, positiveProgressBar.getMax(), 5 * 1000, new RxValueAnimatorCallbacks() {
            @Override
            public void onAnimationEnded() {
                // If no listener is set when the countdown ends, nothing happens and the sheet
                // stays open with a full bar.
                if (getResultListener(BatterySaverConfirmFragment.this) != null) {
                    // The sheet is dismissed before the listener runs, so the listener sees the
                    // sheet already closing.
                    BatterySaverConfirmFragment.this.dismissAllowingStateLoss();
                    getResultListener(BatterySaverConfirmFragment.this).onAutomaticallyActivated();
                }
            }

            @Override
            public void onValueUpdated(int value) {
                if (getProgressBar(BatterySaverConfirmFragment.this) != null) {
                    getProgressBar(BatterySaverConfirmFragment.this).setProgress(value);
                }
            }
        });

        countdown.start();
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    public final void cancelCountdown() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    public interface OnDismissListener {
        /**
         * Called when user dismiss dialog
         */
        void onDismiss();
    }

    public interface OnCancelListener {
        /**
         * Called when user cancel dialog
         */
        void onCancel();
    }

    /**
     * Exactly one of these is called per decision: positive click, countdown expiry, or negative
     * click and cancel.
     */
    public interface ResultListener {
        void onActivatedBySuggestion();

        void onAutomaticallyActivated();

        void onDeactivatedBySuggestion();
    }

    /**
     * Needs initViews to have run, because it dereferences both buttons and the progress bar; it
     * also starts the countdown as soon as the view is built, before the sheet is shown.
     */
    public final void setupListeners() {
        if (getArguments() != null) {
            nightMode = getArguments().getBoolean(NIGHT_KEY);
        }
        activity = (AppCompatActivity) getActivity();

        positiveCardView.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
        startCountdown();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() != null) {
            // Re-running the layout setup recomputes the sheet width and gravity for the new
            // orientation.
            onGlobalLayout();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are bound before listeners are wired, because setupListeners and startCountdown
        // use the bound fields.
        View view = inflater.inflate(R.layout.fragment_battery_saver_confirm, container, false);
        initViews(view);
        setupListeners();
        return view;
    }

    @Override
    public void onGlobalLayout() {
        // Skips work when there is no view yet or when the fragment is not being shown as a
        // dialog.
        if (!isReadyForLayout()) {
            return;
        }
        //noinspection ConstantConditions
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The cast assumes the dialog created by the bottom-sheet base class.
        BottomSheetDialog d = (BottomSheetDialog) getDialog();

        if (d == null) {
            return;
        }

        FrameLayout bottomSheet = d.findViewById(org.belrotro.utils.R.id.design_bottom_sheet);

        // Cancel and dismiss handlers are installed even if the sheet container is not found.
        configureDialog(d);
        if (bottomSheet != null) {
            setTransparentBackground(bottomSheet);
            // The behavior must be assigned before updateLayoutParams, which calls setMaxWidth on
            // it.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

            updateLayoutParams(bottomSheet);
            configureBottomSheet(bottomSheetBehavior);
        }
    }

    public final boolean isReadyForLayout() {
        // getShowsDialog is false when the fragment is embedded as a plain view, and then no
        // dialog styling applies.
        return getView() != null && getShowsDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dim flag is cleared only when dimBehind has been set to false; by default the window
        // stays dimmed.
        if (getDialog() != null && !dimBehind) {
            //noinspection ConstantConditions
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet container is sized and configured only after the first layout, when the
        // dialog's views exist.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // nightMode has already been read from the arguments by setupListeners during
        // onCreateView.
        applyTheme(nightMode);
    }

    public final void setTransparentBackground(FrameLayout bottomSheet) {
        // The container's own background is cleared so that only the inflated card's colour is
        // drawn.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    public final void initViews(View view) {
        cardView = view.findViewById(R.id.cardView);
        negativeButton = view.findViewById(R.id.btnNegative);
        titleText = view.findViewById(R.id.txtTitle);
        positiveCardView = view.findViewById(R.id.positiveCardView);
        positiveProgressBar = view.findViewById(R.id.positiveProgressBar);
        positiveTitleView = view.findViewById(R.id.txtPositiveTitle);
    }

    public final void applyTheme(boolean nightMode) {
        // Returns early if the views are not bound yet, because every later line dereferences
        // them.
        if (cardView == null) {
            return;
        }

        int background;
        int negativeBackground;
        int titleColor;
        int negativeTitleColor;
        int negativeStrokeColor;
        int positiveTitleColor;
        int positiveCardBackgroundColor;
        int titleWarningColor;
        int progressColor;

        // Nine colours are picked per theme; the negative button is transparent in light mode and
        // a tinted container in night mode.
        if (nightMode) {
            background = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface);
            negativeBackground = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_secondary_container_0_5);
            titleColor = getResources().getColor(R.color.nds_sys_dark_on_surface);
            negativeTitleColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_secondary_container);
            negativeStrokeColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary);
            positiveTitleColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_primary);
            positiveCardBackgroundColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary);
            titleWarningColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_warning);
            progressColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary_container_0_5);
        } else {
            background = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_background);
            negativeBackground = getResources().getColor(org.zenvevex.belrotro.explore.R.color.transparent);
            titleColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface);
            negativeTitleColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary);
            negativeStrokeColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary);
            positiveTitleColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_primary);
            positiveCardBackgroundColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary);
            titleWarningColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_warning);
            progressColor = getResources().getColor(org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_primary_container);
        }

        // The cast requires the negative button's background to be a RippleDrawable. Its ripple
        // colour uses the light state colour in both themes.
        RippleDrawable drawable = (RippleDrawable) negativeButton.getBackground();
        drawable.setColor(
                ContextCompat.getColorStateList(requireContext(), org.zenvevex.belrotro.explore.R.color.nds_state_light_on_primary_opacity_0_12)
        );
        negativeButton.setBackground(drawable);
        // The tint is applied to the progress drawable, so the countdown fill follows the theme
        // colour.
        DrawableCompat.setTint(positiveProgressBar.getProgressDrawable(), progressColor);

        titleText.setTextColor(titleColor);
        // Tints the title's compound drawable with the warning colour.
        TextViewCompat.setCompoundDrawableTintList(titleText, ColorStateList.valueOf(titleWarningColor));

        negativeButton.setTextColor(negativeTitleColor);
        negativeButton.setBackgroundTintList(ColorStateList.valueOf(negativeBackground));
        negativeButton.setStrokeColor(ColorStateList.valueOf(negativeStrokeColor));

        positiveTitleView.setTextColor(positiveTitleColor);
        positiveCardView.setCardBackgroundColor(positiveCardBackgroundColor);
        cardView.setCardBackgroundColor(background);


    }

    public final void configureBottomSheet(BottomSheetBehavior bottomSheetBehavior) {
        // Sets the behavior's gesture-inset handling from the hideable field.
        bottomSheetBehavior.setGestureInsetBottomIgnored(hideable);
        // The sheet opens fully expanded; setHideable(true) and setSkipCollapsed(true) let a
        // downward drag go straight to hidden.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any settle into half-expanded or collapsed is turned into hidden, so the sheet
                // is either fully open or gone.
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {

                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    public final void updateLayoutParams(FrameLayout bottomSheet) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

        if (params != null) {
            // In landscape the sheet takes 46% of the screen width at the left edge with a 4 dp
            // margin; for a 2000 px wide display that is (int)(2000 * 0.46) = 920 px.
            if (UiUtils.isLandscape(activity)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int width = (int) ((displayMetrics.widthPixels * 0.46f));

                params.leftMargin = UiUtils.dpToPx(4);
                params.width = width;
                params.gravity = Gravity.LEFT;
                // The behavior's max width is also set, since the behavior can otherwise limit how
                // wide the sheet is drawn.
                bottomSheetBehavior.setMaxWidth(width);
            } else {
                // In portrait the sheet spans the full width, centred, with the landscape margin
                // reset to 0.
                params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.leftMargin = 0;
                bottomSheetBehavior.setMaxWidth(CoordinatorLayout.LayoutParams.MATCH_PARENT);
            }
            // Parameters are written back so the new width, gravity and margin are applied; if the
            // container has no layout params, nothing changes.
            bottomSheet.setLayoutParams(params);
        }
    }

    public final void configureDialog(Dialog dialog) {
        // Touch-outside cancel is off by default because cancelableOnTouchOutside starts as false.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Both listeners capture the dialog passed in, and each handler also dismisses the
        // fragment.
        dialog.setOnCancelListener(__ -> BatterySaverConfirmFragment.this.onCancelDialog(dialog));
        dialog.setOnDismissListener(__ -> BatterySaverConfirmFragment.this.onDismissDialog(dialog));
    }


    /**
     * Key under which newInstance stores the night flag in the fragment arguments.
     */
    private static final String NIGHT_KEY = "NIGHT_KEY";
}
